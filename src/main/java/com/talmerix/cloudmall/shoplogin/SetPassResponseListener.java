/*
 * Reply handler for the reset-password request: result "0" shows the message and closes the mobile
 * reset screen, "1" shows the message and leaves the screen open for another try, and any other
 * result is ignored.
 */
package com.talmerix.cloudmall.shoplogin;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SetPassResponseListener implements Response.Listener<JSONObject> {
	final FindByMobile activity;

	SetPassResponseListener(FindByMobile findByMobile) {
		this.activity = findByMobile;
	}

	@Override
	public void onResponse(JSONObject response) {
		System.out.println("----success_setpass_Listener()----" + response.toString());
		try {
			// A missing message on either branch throws JSONException, which is only printed.
			if (response.has("result") && "0".equals(response.getString("result"))) {
				ToastUtils.show(activity, response.getString("message"));
				activity.finish();
			} else if (response.has("result") && "1".equals(response.getString("result"))) {
				ToastUtils.show(activity, response.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
