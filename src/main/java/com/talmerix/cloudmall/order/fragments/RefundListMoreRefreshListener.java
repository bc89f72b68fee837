/*
 * Handles pull gestures on the refund list after rows were appended. Pull-down hands off to the
 * fragment's reload, and pull-up requests the next price-list page only while offset is above
 * page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefundListMoreRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final RefundListSuccessListener listener;

    RefundListMoreRefreshListener(RefundListSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        listener.fragment.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, offset 2 at page 2 makes no request and just ends the refresh state.
        if(listener.fragment.offset > listener.fragment.page) {
            listener.fragment.page = listener.fragment.page + 1;
            listener.fragment.requestPriceList();
        } else {
            refreshView.onRefreshComplete();
        }
    }
}
