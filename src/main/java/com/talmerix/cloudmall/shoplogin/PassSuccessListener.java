/*
 * Handles the reply to the withdrawal-password request sent from SetWithdrawalPass. Result "0"
 * shows the server message, opens MainActivity and finishes the activity. Result "1" shows the
 * message and only finishes it, which returns to the screen beneath. Any other result does
 * nothing.
 */
package com.talmerix.cloudmall.shoplogin;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PassSuccessListener implements Listener<JSONObject> {
	private final SetWithdrawalPass activity;
	PassSuccessListener(final SetWithdrawalPass activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		System.out.println("----SetWithdrawalPass:jsonobject.toString()----"
				+ response.toString());
		LogUtils.log(response.toString());
		try {
			if ("0".equals(response
					.optString("result"))) {
				ToastUtils.show(activity, response
						.getString("message"));
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else if ("1".equals(response
					.optString("result"))) {
				ToastUtils.show(activity, response
						.getString("message"));
				activity.finish();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
