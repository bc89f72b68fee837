/*
 * Handles the login-password update reply. The reply is logged first. A result of "0" shows a
 * fixed confirmation, returns RESULT_OK with the starting intent and finishes; other results show
 * the server message.
 */
package com.talmerix.cloudmall.shop.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONObject;

class LoginPwdUpdateResponseListener implements Response.Listener<JSONObject> {
	final ShopLoginPwdUpdateActivity activity;
	
	LoginPwdUpdateResponseListener(ShopLoginPwdUpdateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		LogUtils.log(response.toString());
		if ("0".equals(response.optString("result"))) {
			ToastUtils.show(activity, "修改成功");
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else {
			ToastUtils.show(activity, response.optString("message"));
		}
		// The progress dialog is dismissed last here, which on the "0" path is after finish().
		activity.dismissProgressDialog();
	}
	
}
