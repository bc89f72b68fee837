/*
 * Refresh listener installed after an appended search page. Pull-down restarts the search from
 * page 1 with showMessage set and orders cleared; pull-up asks for the next search page while
 * offset exceeds page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WaitReceiptSearchPagingListener implements PullToRefreshBase.OnRefreshListener2 {
	final WaitReceiptSearchResponseListener parentListener;

	WaitReceiptSearchPagingListener(WaitReceiptSearchResponseListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
		parentListener.fragment.offset = 0;
		parentListener.fragment.page = 1;
		parentListener.fragment.showMessage = true;
		// orders stays null until the reply rebuilds it; a pull-up in the meantime sends no
		// request, since offset 0 never exceeds page 1.
		parentListener.fragment.orders=null;
		parentListener.fragment.searchOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
		 if (parentListener.fragment.offset > parentListener.fragment.page) {
			parentListener.fragment.page++;
			parentListener.fragment.searchOrders();
		} else {
			pullToRefreshBase.onRefreshComplete();
		}
	}
}
