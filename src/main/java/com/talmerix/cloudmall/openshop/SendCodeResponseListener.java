/*
 * Handles the verification-code send reply. On result "0" it shows the server message, stores
 * "uniqueid" as phoneCodeId and starts the resend countdown. On result "1" it only shows the
 * message.
 */
package com.talmerix.cloudmall.openshop;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeResponseListener implements Response.Listener {
	final StoreInfoSettingActivity activity;
	SendCodeResponseListener(StoreInfoSettingActivity activity) {this.activity = activity;}
	@Override
	public void onResponse(Object response) {handleSendCodeResponse((JSONObject) response);}
	
	/** 验证码发送结果 */
	public void handleSendCodeResponse(JSONObject response) {
		System.out.println("----发送验证码   successListener ----" + response.toString());
		try {
			if (response.has("result")
					&& "0".equals(response.getString("result"))) {
				ToastUtils.show(activity.context, response.getString("message"));
				// optString does not throw when "uniqueid" is missing, so the countdown still
				// starts.
				activity.phoneCodeId = response.optString("uniqueid");
				activity.codeCountDownTimer.start();
			} else if (response.has("result")
					&& "1".equals(response.getString("result"))) {
				ToastUtils.show(activity.context, response.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
