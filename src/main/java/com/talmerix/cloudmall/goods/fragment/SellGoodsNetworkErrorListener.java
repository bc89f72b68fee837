/*
 * Error callback for SellGoodsFragment requests. It shows one of two toasts depending on whether
 * the network is available, then dismisses the dialog. Unlike the load error listener, it leaves
 * the list view's refresh state alone.
 */
package com.talmerix.cloudmall.goods.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

class SellGoodsNetworkErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error)
    {
        if(NetworkUtils.isNetworkAvailable(fragment.getActivity()))
            ToastUtils.show(fragment.getActivity(), "\u670D\u52A1\u5668\u7E41\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5.");
        else
            ToastUtils.show(fragment.getActivity(), "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
        fragment.dismissDialog();
    }

    final SellGoodsFragment fragment;

    SellGoodsNetworkErrorListener(SellGoodsFragment fragment)
    {
        this.fragment = fragment;
    }
}
