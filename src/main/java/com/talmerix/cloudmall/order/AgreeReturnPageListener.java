/*
 * Reply handler for Activity_agree_return's request. A "0" result toasts the server message,
 * returns result code 10 to the caller and finishes. A "1" result toasts the message and keeps the
 * screen open, and a JSON read error is only printed.
 */
package com.talmerix.cloudmall.order;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AgreeReturnPageListener implements Response.Listener<JSONObject> {

	final Activity_agree_return activity;

	AgreeReturnPageListener(Activity_agree_return activity) {
		this.activity = activity;

	}

	@Override
	public void onResponse(JSONObject response) {

		try {
			if (response.has("result")
					&& "0".equals(response.getString("result"))) {
				
				ToastUtils.show(activity.context, response.getString("message"));

				activity.setResult(10);
				activity.finish();

			} else if (response.has("result")
					&& "1".equals(response.getString("result"))) {
				ToastUtils.show(activity.context, response.getString("message"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
