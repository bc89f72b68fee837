/*
 * Handles the reply to saving a waiter. On a result of 0, in number or string form, it shows a
 * success toast, returns RESULT_OK with the activity's own launching intent and closes the
 * activity. Otherwise it shows the server message, or a default failure text, and the form stays
 * open.
 */
package com.talmerix.cloudmall.shop.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONObject;

class WaiterSaveListener implements Response.Listener<JSONObject> {
	final ShopWaiterChangeActivity activity;

	WaiterSaveListener(ShopWaiterChangeActivity activity) {
		this.activity = activity;
	}

	public void handleSaveResult(JSONObject response) {
		activity.dismissProgressDialog();
		LogUtils.log(response.toString());
		if (response.optInt("result", -1000) == 0
				|| "0".equals(response.optString("result"))) {
			ToastUtils.show(activity, "保存成功");
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else {
			String message = response.optString("message", "保存失败");
			ToastUtils.show(activity, message);
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleSaveResult(response);
	}
}
