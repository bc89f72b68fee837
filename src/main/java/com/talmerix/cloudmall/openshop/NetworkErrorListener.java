/*
 * Volley error handler that re-enables the send button and restores its orange background. It then
 * shows a toast whose text depends on whether a network is available, and finally dismisses the
 * progress dialog.
 */
package com.talmerix.cloudmall.openshop;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.zhjl.ling.cloudmall.R;

class NetworkErrorListener implements Response.ErrorListener {
	final StoreInfoSettingActivity activity;
	NetworkErrorListener(StoreInfoSettingActivity activity) {this.activity = activity;}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.sendButton.setClickable(true);
		activity.sendButton.setBackgroundResource(R.drawable.button_orange_selector);
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			ToastUtils.show(activity.context, "网络不给力，请稍后再试。");
		} else {
			ToastUtils.show(activity.context, "网络异常，请检查网络设置");
		}
		activity.dismissProgressDialog();
	}

}
