/*
 * Handles a failed Volley request for the order list. It stops the pull-to-refresh animation and
 * shows a toast that tells a server problem apart from a lost connection. Finally it dismisses the
 * loading dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

/**
 * @ClassName: ErrorResponseListener.java
 */
class ErrorResponseListener implements Response.ErrorListener
{
	final WaitDeliveryFragment fragment;
	
	ErrorResponseListener(WaitDeliveryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError e)
	{
		fragment.orderListView.onRefreshComplete();
		// If the network is up, the failure is reported as a busy server; otherwise the user is
		// told to check the network settings.
		if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
			ToastUtils.show(fragment.getActivity(), "服务器繁忙，请稍后重试.");
		} else {
			ToastUtils.show(fragment.getActivity(), "网络异常，请检查网络设置");
		}
		fragment.dismissDialog();
	}

}
