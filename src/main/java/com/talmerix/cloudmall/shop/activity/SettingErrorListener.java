/*
 * On any Volley error from ShopSetingActivity's request, re-enables confirmButton so the user can
 * submit again, shows a fixed message and dismisses the progress dialog.
 */
package com.talmerix.cloudmall.shop.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.ToastUtils;

class SettingErrorListener implements Response.ErrorListener {
	final ShopSetingActivity activity;
	
	SettingErrorListener(ShopSetingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.confirmButton.setEnabled(true);
		ToastUtils.show(activity.context, "网络不给力，请稍后再试。");
		activity.dismissProgressDialog();
	}
	
}
