/*
 * Handles the server's reply to a logistics delivery submission for DeliverGoodActivity. On result
 * "0" it shows the message, then either returns to the caller with result code 10 or brings
 * MainActivity forward on the wait-receipt tab. Any other result only shows the message.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.talmerix.cloudmall.activity.MainActivity;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

class DeliverResultListener
  implements Response.Listener<JSONObject>
{
  final DeliverGoodActivity activity;

  DeliverResultListener(DeliverGoodActivity activity)
  {
    this.activity = activity;
  }

  public void handleDeliverResponse(JSONObject response) {
    Log.i("111111", response + "");
    System.out.println("-------物流发货   提交-----" + response);
    try
    {
      String result = response.getString("result");
      if (result.equals("0")) {
        Toast.makeText(this.activity.context, response.getString("message"), 1500).show();

        // When the launching intent carries isNowOrder, the page closes and hands code 10 to its
        // caller; otherwise MainActivity is brought forward with CLEAR_TOP and is told through
        // resId which tab to select.
        if (this.activity.getIntent().hasExtra("isNowOrder")) {
          this.activity.setResult(10);
          this.activity.finish();
        } else {
          Intent intent = new Intent(this.activity.context, MainActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("resId", R.id.rb_wait_receipt);
          this.activity.startActivity(intent);
        }
      }
      else
      {
        Toast.makeText(this.activity.context, response.getString("message"), 1500).show();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void onResponse(JSONObject response) {
    handleDeliverResponse(response);
  }
}
