/*
 * Reply handler for the SMS code request: on result "0" it shows the message, keeps the returned
 * uniqueid for the later reset and starts the send-code countdown; on "1" it only shows the
 * message.
 */
package com.talmerix.cloudmall.shoplogin;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeResponseListener implements Response.Listener<JSONObject> {
	final FindByMobile activity;

	SendCodeResponseListener(FindByMobile findByMobile) {
		this.activity = findByMobile;
	}

	@Override
	public void onResponse(JSONObject response) {
		System.out.println("----发送验证码   successListener ----" + response.toString());
		try {
			if (response.has("result") && "0".equals(response.getString("result"))) {
				ToastUtils.show(activity, response.getString("message"));

				// 获取uniqueId
				activity.uniqueId = response.optString("uniqueid");
				// 获取验证码后，进入倒计时
				activity.codeTimer.start();

			} else if (response.has("result") && "1".equals(response.getString("result"))) {
				ToastUtils.show(activity, response.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
