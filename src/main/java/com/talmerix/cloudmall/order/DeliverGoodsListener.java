/*
 * Reacts to the shipping submission from Activity_Deliver_Good. A "0" result shows the server
 * message and then does one of two things: if the launching intent carried the isNowOrder extra,
 * it returns code 10 to the caller; otherwise it opens MainActivity with the wait-receipt tab id
 * in resId. Any other result only shows the message, and a missing result key throws and is
 * printed.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.talmerix.cloudmall.activity.MainActivity;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

class DeliverGoodsListener implements Response.Listener<JSONObject> {

	final Activity_Deliver_Good activity;

	DeliverGoodsListener(Activity_Deliver_Good activity) {
		this.activity = activity;

	}

	@Override
	public void onResponse(JSONObject response) {

		Log.i("111111", response + "");

		System.out.println("-------物流发货   提交-----" + response);

		try {
			if (response.getString("result").equals("0")) {

				Toast.makeText(activity.context,
						response.getString("message"), 1500).show();

				if (activity.getIntent().hasExtra("isNowOrder")) {
					activity.setResult(10);
					activity.finish();
				} else {
					Intent intent = new Intent(activity.context,
							MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("resId", R.id.rb_wait_receipt);
					activity.startActivity(intent);
				}

			} else {
				Toast.makeText(activity.context,
						response.getString("message"), 1500).show();
			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

}
