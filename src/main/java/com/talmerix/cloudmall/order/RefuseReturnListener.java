/*
 * Handles the reply to a refuse-return request from Activity_refuse_return. The server message is
 * shown for every result, and only result "0" also returns code 10 and closes the screen. Unlike
 * the agree handlers, a missing or other result still reads message.
 */
package com.talmerix.cloudmall.order;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RefuseReturnListener implements Response.Listener<JSONObject> {

	final Activity_refuse_return activity;

	RefuseReturnListener(Activity_refuse_return activity) {
		this.activity = activity;

	}

	@Override
	public void onResponse(JSONObject response) {

		try {
			System.out.println("----拒绝退款  successListener----" + response);
			if (response.has("result")
					&& "0".equals(response.getString("result"))) {
				ToastUtils.show(activity.context, response.getString("message"));

				activity.setResult(10);
				activity.finish();
			} else {
				ToastUtils.show(activity.context, response.getString("message"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
