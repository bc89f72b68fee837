/*
 * Handles the reply to ShopDrawmoneyTwoActivity's next-step request. The dialog is dismissed and
 * the reply logged before branching. A result of "0" opens ShopDrawmoneyThreeActivity; anything
 * else shows the server message.
 */
package com.talmerix.cloudmall.shop.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONObject;

class DrawmoneyTwoNextResponseListener implements Response.Listener<JSONObject> {
	final ShopDrawmoneyTwoActivity activity;
	
	DrawmoneyTwoNextResponseListener(ShopDrawmoneyTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgressDialog();
		LogUtils.log(response.toString());
		if ("0".equals(response.optString("result"))) {
			Intent intent = new Intent(activity, ShopDrawmoneyThreeActivity.class);
			// Request code 100 is the value ShopDrawmoneyTwoActivity's result callback will
			// receive when the new screen returns.
			activity.startActivityForResult(intent, 100);
		} else {
			ToastUtils.show(activity, response.optString("message"));
		}
	}
	
}
