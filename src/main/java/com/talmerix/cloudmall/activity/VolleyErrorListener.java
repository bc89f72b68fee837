/*
 * Volley error handler that toasts a message chosen by whether the device has a network
 * connection, then closes the activity's progress dialog.
 */
package com.talmerix.cloudmall.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

/**
 * 用来做一些post Volley errorResponse的一些处理
 */
class VolleyErrorListener implements ErrorListener {

	final CloudMallBaseActivity activity;

	VolleyErrorListener(CloudMallBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Connected means the request itself failed; no connection means check settings.
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			ToastUtils.show(activity.context, "网络不给力，请稍后再试。");
		} else {
			ToastUtils.show(activity.context, "网络异常，请检查网络设置");
		}
		// Runs for both messages, so a failed request never leaves the dialog open.
		activity.dismissProgressDialog();
	}
}
