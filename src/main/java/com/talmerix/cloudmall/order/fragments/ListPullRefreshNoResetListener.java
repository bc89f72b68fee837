package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

/**
 * @ClassName: ListPullRefreshNoResetListener.java
 */
class ListPullRefreshNoResetListener implements k {
	final WaitDeliveryListResponseListener listListener;

	ListPullRefreshNoResetListener(WaitDeliveryListResponseListener listListener) {
		this.listListener = listListener;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		// Same steps as ListPullRefreshListener: the reload and the next-page load both go through
		// the fragment.
		listListener.fragment.reloadByMode();
	}

	@Override
	public void b(PullToRefreshBase refreshView) {

		// Offset 2 on page 2 stops further loading.
		if (listListener.fragment.offset > listListener.fragment.page) {
			listListener.fragment.page = listListener.fragment.page + 1;
			listListener.fragment.loadOrders();
		}
	}
}
