/*
 * Handles the reply to the update request on ShopDrawmoneyPwdUpdateActivity. On "0" it shows a
 * fixed confirmation, returns RESULT_OK to the caller and finishes; otherwise it shows the server
 * message and stays. The progress dialog is dismissed first and the reply is logged last, on both
 * paths.
 */
package com.talmerix.cloudmall.shop.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONObject;

class DrawmoneyPwdUpdateResponseListener implements Response.Listener<JSONObject> {
	final ShopDrawmoneyPwdUpdateActivity activity;
	
	DrawmoneyPwdUpdateResponseListener(ShopDrawmoneyPwdUpdateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgressDialog();
		
		if("0".equals(response.optString("result"))){
			ToastUtils.show(activity, "修改成功");
			
			// Returned with the starting intent.
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}else{
			ToastUtils.show(activity, response.optString("message"));
		}
		
		LogUtils.log(response.toString());
	}
	
}
