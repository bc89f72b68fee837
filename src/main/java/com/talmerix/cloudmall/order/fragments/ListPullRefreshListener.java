/*
 * Drives paging of the plain wait-delivery list. Pull down reloads through reloadByMode, and pull
 * up asks for the next page while more remain. offset holds the page count from the last reply,
 * and page holds the current page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * @ClassName: ListPullRefreshListener.java
 */
class ListPullRefreshListener implements OnRefreshListener2 {
	final WaitDeliveryListResponseListener listListener;

	ListPullRefreshListener(WaitDeliveryListResponseListener listListener) {
		this.listListener = listListener;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 当前正在使用的重新加载
		listListener.fragment.reloadByMode();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 还有下一页时加载下一页
		if (listListener.fragment.offset > listListener.fragment.page) {

			// page is advanced before loadOrders so the request asks for the next page. With
			// offset 3 and page 2, page becomes 3.
			listListener.fragment.page = listListener.fragment.page + 1;
			listListener.fragment.loadOrders();
		} else {
			// On the last page nothing is requested, so the indicator has to be stopped here or it
			// would keep spinning.
			refreshView.onRefreshComplete();
		}
	}

}
