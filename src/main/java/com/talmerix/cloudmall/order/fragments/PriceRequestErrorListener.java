/*
 * Handles a failed request for the fragment. It ends the list's refresh state, shows one of two
 * toasts depending on whether a network is available, and then dismisses the fragment's dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

/**
 * volley请求错误
 */
class PriceRequestErrorListener implements Response.ErrorListener {

    final PriceFragment fragment;

    PriceRequestErrorListener(PriceFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        // Ending the refresh first keeps the list from staying in its loading state after the
        // failure.
        fragment.listView.onRefreshComplete();
        if(NetworkUtils.isNetworkAvailable(fragment.getActivity()))
            ToastUtils.show(fragment.getActivity(), "\u670D\u52A1\u5668\u7E41\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5.");
        else
            ToastUtils.show(fragment.getActivity(), "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7edc\u8BBE\u7F6E");
        fragment.dismissDialog();
    }
}
