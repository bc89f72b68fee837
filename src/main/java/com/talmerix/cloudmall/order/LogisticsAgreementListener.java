/*
 * Copies the response's list value, read as a string, into Activity_No_Deliver_Good's contentText.
 * If the key is missing, the exception is printed and the text stays as it was.
 */
package com.talmerix.cloudmall.order;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class LogisticsAgreementListener implements Response.Listener<JSONObject> {
	
	final Activity_No_Deliver_Good activity;

	LogisticsAgreementListener(Activity_No_Deliver_Good activity) {
		this.activity = activity;

	}

	@Override
	public void onResponse(JSONObject response) {

		Log.i("111111", response + "");

		try {
			String list = response.getString("list");

			activity.contentText.setText(list);

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

}
