/*
 * On any Volley error, picks one of two messages by whether NetworkUtils reports a network. It
 * then sets the countdown's stopped flag so the countdown's next run re-enables the button, and
 * dismisses the progress dialog.
 */
package com.talmerix.cloudmall.shop.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

class DrawmoneyPwdErrorListener implements Response.ErrorListener {
	final ShopDrawmoneyPwdUpdateActivity activity;
	
	DrawmoneyPwdErrorListener(ShopDrawmoneyPwdUpdateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			ToastUtils.show(activity.context, "网络不给力，请稍后再试。");
		} else {
			ToastUtils.show(activity.context, "网络异常，请检查网络设置");
		}
		activity.countdownRunnable.stopped = true;
		activity.dismissProgressDialog();
	}
	
}
