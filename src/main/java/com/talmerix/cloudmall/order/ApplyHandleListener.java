/*
 * Handles the reply to submitting a return from Activity_Returned_Goods. Result "0" returns code
 * 10 and closes the screen without any message. Result "1" keeps the screen open and shows a fixed
 * return-failed toast on context2 instead of the server's text.
 */
package com.talmerix.cloudmall.order;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyHandleListener implements Response.Listener<JSONObject> {
	
	final Activity_Returned_Goods activity;

	ApplyHandleListener(Activity_Returned_Goods activity) {
		this.activity = activity;

	}

	@Override
	public void onResponse(JSONObject response) {

		System.out.println("----Activity_Returned_Goods：successListener----"
				+ response.toString());

		try {
			if (response.has("result") && "0".equals(response.getString("result"))) {
				activity.setResult(10);
				activity.finish();
			} else if (response.has("result") && "1".equals(response.getString("result"))) {

				Toast.makeText(activity.context2, "退货失败", 1500).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
