/*
 * Handles pull gestures after a page has been appended. Pull-down resets paging and requests a
 * full refresh from page 1, and pull-up loads the next page while offset still exceeds page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NextPageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final SearchNextSuccessListener listener;

    NextPageRefreshListener(SearchNextSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        listener.fragment.page = 1;
        listener.fragment.offset = 0;
        listener.fragment.needRefresh = true;
        listener.fragment.requestSearch();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, offset 4 at page 3 requests page 4. Once page equals offset, no request is
        // made and the refresh state is simply ended.
        if(listener.fragment.offset > listener.fragment.page) {
            listener.fragment.page = listener.fragment.page + 1;
            listener.fragment.requestSearch();
        } else {
            refreshView.onRefreshComplete();
        }
    }
}
