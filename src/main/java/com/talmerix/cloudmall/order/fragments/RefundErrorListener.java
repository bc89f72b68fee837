package com.talmerix.cloudmall.order.fragments;

import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

/**
 * On a failed request, calls listView.onRefreshComplete() and shows a network-settings or server-busy toast
 * depending on connectivity. The dialog is dismissed in both cases.
 */
class RefundErrorListener implements com.android.volley.Response.ErrorListener {
    final RefundFragment fragment;

    RefundErrorListener(RefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.listView.onRefreshComplete();
        if(!NetworkUtils.isNetworkAvailable(this.fragment.getActivity())) {
            ToastUtils.show(this.fragment.getActivity(), "网络异常，请检查网络设置");
        }
        else {
            ToastUtils.show(this.fragment.getActivity(), "服务器繁忙，请稍后重试.");
        }

        this.fragment.dismissDialog();
    }
}
