/*
 * Reply handler for Activity_No_Deliver_Good's submission. On result "0" it shows no message: with
 * the isNowOrder extra it returns code 11 to the caller and finishes; otherwise it brings
 * MainActivity to the front with the wait-receipt tab id in resId. Other results toast the server
 * message, and a missing result is printed.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.talmerix.cloudmall.activity.MainActivity;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

class NoDeliverGoodsListener implements Response.Listener<JSONObject> {

	final Activity_No_Deliver_Good activity;

	NoDeliverGoodsListener(Activity_No_Deliver_Good activity) {
		this.activity = activity;

	}

	@Override
	public void onResponse(JSONObject response) {

		Log.i("111111", response + "");

		try {
			if (response.getString("result").equals("0")) {

				if (activity.getIntent().hasExtra("isNowOrder")) {
					activity.setResult(11);
					activity.finish();
				} else {
					Intent intent = new Intent(activity, MainActivity.class);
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
