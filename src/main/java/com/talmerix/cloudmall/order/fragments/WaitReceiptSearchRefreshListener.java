/*
 * Refresh listener installed when a search reply builds a new list, with the same pull handling as
 * the paging listener. Pull-down resets offset, page, showMessage and orders and searches again;
 * pull-up loads the next page only while offset exceeds page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WaitReceiptSearchRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final WaitReceiptSearchResponseListener parentListener;

	WaitReceiptSearchRefreshListener(WaitReceiptSearchResponseListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
		parentListener.fragment.offset = 0;
		parentListener.fragment.page = 1;
		parentListener.fragment.showMessage = true;
		parentListener.fragment.orders=null;
		parentListener.fragment.searchOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
		// Otherwise the indicator is completed at once so it does not keep spinning.
		if (parentListener.fragment.offset > parentListener.fragment.page) {
			parentListener.fragment.page++;
			parentListener.fragment.searchOrders();
		} else {
			pullToRefreshBase.onRefreshComplete();
		}
	}
}
