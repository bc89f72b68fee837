/*
 * Pull-to-refresh handler for the order list. Pulling down resets paging to page 1 with an empty
 * dataList and reloads. Pulling up loads the next page only while totalPages exceeds pageIndex.
 */
package com.talmerix.cloudmall.openshop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final RevenueYesterdayResponse fragment;
    OrderListRefreshListener(RevenueYesterdayResponse fragment) {this.fragment = fragment;}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.activity.pageIndex = 1;
		fragment.activity.refreshing = true;
		fragment.activity.totalPages = 0;
		fragment.activity.dataList = new ArrayList<OrderData>();
		fragment.activity.loadPage(fragment.activity.pageIndex);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// With totalPages 3 and pageIndex 2, a pull-up loads page 3; a further pull-up does
		// nothing.
		if (fragment.activity.totalPages > fragment.activity.pageIndex) {
			fragment.activity.pageIndex++;
			fragment.activity.loadPage(fragment.activity.pageIndex);
		}
	}

}
