package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Same actions as WaitReceiptPullRefreshListener. It is installed after an appended page instead
 * of after the first page.
 */
class WaitReceiptPullRefreshAltListener implements com.handmark.pulltorefresh.library.k {
	final WaitReceiptPageResponseListener parentListener;

	WaitReceiptPullRefreshAltListener(WaitReceiptPageResponseListener parentListener) {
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
