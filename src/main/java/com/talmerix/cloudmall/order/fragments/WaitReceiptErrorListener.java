/*
 * Handles a Volley request error: it stops the pull-to-refresh indicator, shows a toast and closes
 * the loading dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

class WaitReceiptErrorListener implements Response.ErrorListener {
	final WaitReceiptFrgament fragment;

	WaitReceiptErrorListener(WaitReceiptFrgament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.orderListView.onRefreshComplete();
		boolean isNetwork = NetworkUtils.isNetworkAvailable(fragment.getActivity());
		// With a network available, the failure is reported as a busy server; without one, the
		// user is asked to check the network settings.
		if (isNetwork) {
			ToastUtils.show(fragment.getActivity(),
					"服务器繁忙，请稍后重试.");
		} else {
			ToastUtils.show(fragment.getActivity(),
					"网络异常，请检查网络设置");
		}		
		fragment.dismissDialog();
	}
}
