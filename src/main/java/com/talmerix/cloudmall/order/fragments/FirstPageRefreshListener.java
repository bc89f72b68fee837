/*
 * Handles pull gestures on the rebuilt search list. Pull-down restarts the search at page 1 as a
 * full refresh, and pull-up asks for the next page only while offset is above page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FirstPageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final SearchNextSuccessListener listener;

    FirstPageRefreshListener(SearchNextSuccessListener listener) {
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
        // With offset 3 and page 2, page becomes 3 and a request goes out. At offset 3 and page 3,
        // the gesture is only ended.
        if(listener.fragment.offset > listener.fragment.page) {
            listener.fragment.page = listener.fragment.page + 1;
            listener.fragment.requestSearch();
        } else {
            refreshView.onRefreshComplete();
        }
    }
}
