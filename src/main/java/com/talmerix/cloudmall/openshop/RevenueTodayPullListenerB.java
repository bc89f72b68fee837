/*
 * RevenueTodayResponse installs these callbacks after a later page; they move the same paging
 * fields in RevenueByTodayActivity as the first-page listener.
 */
package com.talmerix.cloudmall.openshop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class RevenueTodayPullListenerB implements PullToRefreshBase.OnRefreshListener2 {
    final RevenueTodayResponse handler;

    RevenueTodayPullListenerB(RevenueTodayResponse handler) {
        this.handler = handler;
    }

    // Pull down: reload from the first page.
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        handler.activity.pageIndex = 1;
        // hasMore true makes the next reply build a new adapter, and the new dataList keeps old
        // rows out of it.
        handler.activity.hasMore = true;
        handler.activity.lastPage = 0;
        handler.activity.dataList = new ArrayList<>();
        handler.activity.loadPage(handler.activity.pageIndex);
    }

    // Pull up: load the next page while more remain.
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: lastPage 5 with pageIndex 4 loads page 5, and a further pull-up then requests
        // nothing.
        if (handler.activity.lastPage > handler.activity.pageIndex) {
            handler.activity.pageIndex++;
            handler.activity.loadPage(handler.activity.pageIndex);
        }
    }
}
