/*
 * On any Volley error, shows one fixed message without checking the network, sets the countdown's
 * stopped flag and dismisses the progress dialog.
 */
package com.talmerix.cloudmall.shop.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.ToastUtils;

class DrawmoneyTwoErrorListener implements Response.ErrorListener {
	final ShopDrawmoneyTwoActivity activity;
	
	DrawmoneyTwoErrorListener(ShopDrawmoneyTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.show(activity.context, "服务器繁忙，请稍后再试！");
		activity.countdownRunnable.stopped = true;
		activity.dismissProgressDialog();
	}
	
}
