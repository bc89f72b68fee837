/*
 * Handles a failed Volley request for the NotPayFragment: it stops the pull-to-refresh spinner,
 * shows a toast and dismisses the fragment's dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

class NotPayErrorListener
		implements ErrorListener {
	final NotPayFragment fragment;

	NotPayErrorListener(NotPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.fragment.orderListView.onRefreshComplete();
		// Connectivity is checked when the failure arrives: with a network the message blames a
		// busy server, otherwise the network settings.
		if (NetworkUtils.isNetworkAvailable(this.fragment.getActivity())) {
			ToastUtils.show(this.fragment.getActivity(), "服务器繁忙，请稍后重试.");
		} else {
			ToastUtils.show(this.fragment.getActivity(), "网络异常，请检查网络设置");
		}
		this.fragment.dismissDialog();

	}
}
