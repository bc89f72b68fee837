/*
 * Handles the reply to the bank-card bind request. The progress dialog is dismissed first. A
 * result of "0" returns RESULT_OK to the caller and closes ShopBankCardBindActivity; anything else
 * shows the server message and leaves the screen open for another try.
 */
package com.talmerix.cloudmall.shop.activity;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONObject;

class BankCardBindResponseListener implements Response.Listener<JSONObject> {
	final ShopBankCardBindActivity activity;
	
	BankCardBindResponseListener(ShopBankCardBindActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgressDialog();
		
		if("0".equals(response.optString("result"))){
			Intent intent = activity.getIntent();
			// The caller receives the intent this activity was started with.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}else{
			ToastUtils.show(activity, response.optString("message"));
		}
		// Logging runs on both branches, and on the "0" path it runs after finish().
		LogUtils.log(response.toString());
	}
	
}
