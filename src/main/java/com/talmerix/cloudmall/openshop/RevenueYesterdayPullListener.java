/*
 * Pull-to-refresh callbacks for yesterday's revenue that reset or advance pageNum in
 * RevenueByYesterdayActivity and ask it to load that page.
 */
package com.talmerix.cloudmall.openshop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class RevenueYesterdayPullListener implements PullToRefreshBase.OnRefreshListener2 {
    final RevenueYesterdayResponse handler;

    RevenueYesterdayPullListener(RevenueYesterdayResponse handler) {
        this.handler = handler;
    }

    // Pull down: reload from the first page.
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        handler.activity.pageNum = 1;
        handler.activity.hasMore = true;
        handler.activity.totalPages = 0;
        // hasMore true makes the next reply build a new adapter, and the fresh dataList keeps
        // earlier pages out of it.
        handler.activity.dataList = new ArrayList<>();
        handler.activity.loadPage(handler.activity.pageNum);
    }

    // Pull up: load the next page while more remain.
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: totalPages 3 with pageNum 2 loads page 3; at pageNum 3, or with totalPages 0
        // after a pull down, nothing is requested.
        if (handler.activity.totalPages > handler.activity.pageNum) {
            handler.activity.pageNum++;
            handler.activity.loadPage(handler.activity.pageNum);
        }
    }
}
