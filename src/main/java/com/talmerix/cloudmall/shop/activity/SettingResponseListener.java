/*
 * Handles ShopSetingActivity's settings reply. confirmButton is re-enabled and the dialog
 * dismissed on every reply. Only a result of "0" copies the chosen hours and switch states into
 * shopVo, then returns RESULT_OK and finishes.
 */
package com.talmerix.cloudmall.shop.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONObject;

class SettingResponseListener implements Response.Listener<JSONObject> {
	final ShopSetingActivity activity;
	
	SettingResponseListener(ShopSetingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.confirmButton.setEnabled(true);
		LogUtils.log(response.toString());
		activity.dismissProgressDialog();
		if ("0".equals(response.optString("result"))) {
			activity.shopVo.setShopStartTime(activity.startTime);
			activity.shopVo.setShopEndTime(activity.endTime);
			// The switch states are read at reply time, not at submit time, and stored as "1" when
			// checked and "0" otherwise.
			activity.isRemind = activity.remindSwitch.isChecked() ? "1" : "0";
			activity.shopStatus = activity.shopStatusSwitch.isChecked() ? "1" : "0";
			activity.shopVo.setShopStatus(activity.shopStatus);
			activity.shopVo.setIsRemind(activity.isRemind);
			
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else {
			ToastUtils.show(activity, response.optString("message"));
		}
	}
	
}
