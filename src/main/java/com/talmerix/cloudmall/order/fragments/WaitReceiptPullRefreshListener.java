package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull handlers for the plain list: a() calls reloadByMode, and b() loads the next page while
 * offset exceeds page.
 */
class WaitReceiptPullRefreshListener implements com.handmark.pulltorefresh.library.k {
	final WaitReceiptPageResponseListener parentListener;

	WaitReceiptPullRefreshListener(WaitReceiptPageResponseListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void a(PullToRefreshBase pullToRefreshBase) {
		parentListener.fragment.reloadByMode();
	}

	@Override
	public void b(PullToRefreshBase pullToRefreshBase) {
		if (parentListener.fragment.offset > parentListener.fragment.page) {
			parentListener.fragment.page++;
			parentListener.fragment.loadOrders();
		}
	}
}
