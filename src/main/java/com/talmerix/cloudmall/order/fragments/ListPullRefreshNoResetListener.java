/*
 * Paging listener installed after later plain-list pages are appended. Pull down reloads through
 * reloadByMode, and pull up loads page plus one while offset still exceeds page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * @ClassName: ListPullRefreshNoResetListener.java
 */
class ListPullRefreshNoResetListener implements OnRefreshListener2 {
	final WaitDeliveryListResponseListener listListener;

	ListPullRefreshNoResetListener(WaitDeliveryListResponseListener listListener) {
		this.listListener = listListener;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		listListener.fragment.reloadByMode();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		// offset is the page count from the last reply. With offset 2 and page 2 there is no
		// further page.
		if (listListener.fragment.offset > listListener.fragment.page) {
			listListener.fragment.page = listListener.fragment.page + 1;
			listListener.fragment.loadOrders();
		} else {
			// No request is sent, so the refresh indicator is stopped directly.
			refreshView.onRefreshComplete();
		}
	}
}
