/*
 * Refresh listener installed with a newly built list. Pull-down calls reloadByMode; pull-up raises
 * page and calls loadOrders while offset exceeds page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WaitReceiptPullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final WaitReceiptPageResponseListener parentListener;

	WaitReceiptPullRefreshListener(WaitReceiptPageResponseListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
		parentListener.fragment.reloadByMode();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
		// With offset 2 and page 1, page becomes 2 and that page loads; a further pull-up finds 2
		// > 2 false and only ends the indicator.
		if (parentListener.fragment.offset > parentListener.fragment.page) {
			parentListener.fragment.page++;
			parentListener.fragment.loadOrders();
		} else {
			pullToRefreshBase.onRefreshComplete();
		}
	}
}
