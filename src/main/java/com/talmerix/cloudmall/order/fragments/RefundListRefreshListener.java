/*
 * Handles pull gestures on a freshly rebuilt refund list. Pull-down calls the fragment's reload,
 * and pull-up increments page and calls requestPriceList while offset is larger than page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefundListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final RefundListSuccessListener listener;

    RefundListRefreshListener(RefundListSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        listener.fragment.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With offset 3 and page 1, page becomes 2 and a request goes out. With offset 1, the
        // gesture is only ended.
        if(listener.fragment.offset > listener.fragment.page) {
            listener.fragment.page = listener.fragment.page + 1;
            listener.fragment.requestPriceList();
        } else {
            refreshView.onRefreshComplete();
        }
    }
}
