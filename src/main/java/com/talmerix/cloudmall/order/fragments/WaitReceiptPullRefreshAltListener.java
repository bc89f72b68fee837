/*
 * Refresh listener installed after an appended page. Pull-down calls the fragment's reloadByMode;
 * pull-up fetches the next page only while offset, the last pageNum, exceeds page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WaitReceiptPullRefreshAltListener implements PullToRefreshBase.OnRefreshListener2 {
	final WaitReceiptPageResponseListener parentListener;

	WaitReceiptPullRefreshAltListener(WaitReceiptPageResponseListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
		parentListener.fragment.reloadByMode();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
		 if (parentListener.fragment.offset > parentListener.fragment.page) {
			parentListener.fragment.page++;
			parentListener.fragment.loadOrders();
		} else {
			// With nothing more to load, completing at once stops the indicator without sending a
			// request.
			pullToRefreshBase.onRefreshComplete();
		}
	}
}
