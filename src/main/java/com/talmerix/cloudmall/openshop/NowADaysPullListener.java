/*
 * Pull-to-refresh callbacks for the order list that reset or advance the paging state in
 * NowADaysOrderActivity and ask it to load a page.
 */
package com.talmerix.cloudmall.openshop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class NowADaysPullListener implements PullToRefreshBase.OnRefreshListener2 {
    final NowADaysOrderResponse handler;

    NowADaysPullListener(NowADaysOrderResponse handler) {
        this.handler = handler;
    }

    // Pull down: reload from the first page.
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        handler.activity.pageIndex = 1;
        // hasMore true sends the next reply into the first-page branch, and the new dataList is
        // needed because the handler appends to it.
        handler.activity.hasMore=true;
        handler.activity.lastPage = 0;
        handler.activity.dataList = new ArrayList<>();
        handler.activity.loadPage(handler.activity.pageIndex);
    }

    // Pull up: load the next page while more remain.
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: lastPage 3 with pageIndex 2 loads page 3; at pageIndex 3, or with lastPage
        // still 0 after a pull down, nothing is requested.
        if (handler.activity.lastPage > handler.activity.pageIndex) {
            handler.activity.pageIndex++;
            handler.activity.loadPage(handler.activity.pageIndex);
        }
    }
}
