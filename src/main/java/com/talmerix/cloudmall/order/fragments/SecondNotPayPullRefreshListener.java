/*
 * Pull-to-refresh handler that NotPayResponseListener installs after appending a page. Like
 * NotPayPullRefreshListener, pull-down calls reload and pull-up requests the next order page while
 * offset exceeds page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SecondNotPayPullRefreshListener implements
		OnRefreshListener2 {

	final NotPayResponseListener owner;

	SecondNotPayPullRefreshListener(NotPayResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.owner.fragment.reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (this.owner.fragment.offset > this.owner.fragment.page) {
			this.owner.fragment.page++;
			this.owner.fragment.requestOrders();
		} else {
			// On the last page the spinner is stopped here because no response will arrive to stop
			// it.
			refreshView.onRefreshComplete();
		}
	}
}
