/*
 * Handles a failed warehouse list request. It looks up the pull list view again in the fragment's
 * root view and ends both its refresh and load-more states so the list can be pulled again. It
 * then picks a toast by whether a network is reachable and closes the fragment's dialog.
 */
package com.talmerix.cloudmall.goods.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.view.AbPullListView;
import com.zhjl.ling.cloudmall.R;

class WarehouseListErrorListener implements Response.ErrorListener
{ 
    WarehouseListErrorListener(WarehouseGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The view looked up from rootView is stored back into fragment.listView, so the
        // fragment's later uses see this same view.
        fragment.listView = (AbPullListView)fragment.rootView.findViewById(R.id.mListView);
        fragment.listView.stopLoadMore();
        fragment.listView.onRefreshComplete();
        // With a network connection the first message is shown, without one the second.
        if(NetworkUtils.isNetworkAvailable(fragment.getActivity()))
            ToastUtils.show(fragment.getActivity(), "\u670D\u52A1\u5668\u7E41\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5.");
        else
            ToastUtils.show(fragment.getActivity(), "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
        fragment.dismissDialog();
    }

    final WarehouseGoodsFragment fragment;
}
