/*
 * Handles the reply to a no-logistics delivery submission for NoDeliverGoodActivity. It follows
 * the same path as DeliverResultListener, but it returns result code 11 and shows no toast on
 * success.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.talmerix.cloudmall.activity.MainActivity;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

class NoDeliverSubmitListener
  implements Response.Listener<JSONObject>
{
  final NoDeliverGoodActivity activity;

  NoDeliverSubmitListener(NoDeliverGoodActivity activity)
  {
    this.activity = activity;
  }

  public void handleSubmitResponse(JSONObject response) {
    Log.i("111111", response + "");
    try {
      String result = response.getString("result");
      if (result.equals("0")) {
        // With isNowOrder in the launching intent, the page closes and hands code 11 back; without
        // it, MainActivity is brought forward with CLEAR_TOP and the wait-receipt tab's id as
        // resId.
        if (this.activity.getIntent().hasExtra("isNowOrder")) {
          this.activity.setResult(11);
          this.activity.finish();
        } else {
          Intent intent = new Intent(this.activity, MainActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("resId", R.id.rb_wait_receipt);
          this.activity.startActivity(intent);
        }
      } else {
        // Any result other than "0" shows the server's message; a reply missing result or message
        // lands in the catch and shows nothing.
        Toast.makeText(this.activity.context, response.getString("message"), 1500).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResponse(JSONObject response) {
    handleSubmitResponse(response);
  }
}
