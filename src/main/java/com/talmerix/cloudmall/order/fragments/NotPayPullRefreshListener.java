/*
 * Pull-to-refresh handler for the unpaid order list: pulling down calls reload, pulling up loads
 * the next page while more remain.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class NotPayPullRefreshListener implements
		OnRefreshListener2 {

	final NotPayResponseListener owner;

	NotPayPullRefreshListener(NotPayResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.owner.fragment.reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// offset holds the last response's pageNum; with offset 3 and page 2, page becomes 3 and
		// is requested, while at page 3 the spinner just stops.
		if (this.owner.fragment.offset > this.owner.fragment.page) {
			this.owner.fragment.page++;
			this.owner.fragment.requestOrders();
		} else {
			refreshView.onRefreshComplete();
		}

	}

}
