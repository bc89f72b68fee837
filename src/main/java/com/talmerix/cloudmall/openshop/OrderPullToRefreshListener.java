/*
 * Handles the order list's pull gestures. Pulling down resets paging and the shared orders list
 * and asks for page 1. Pulling up asks for the next page only while pages remain. The responses go
 * back to OrderListResponseListener.
 */
package com.talmerix.cloudmall.openshop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Map;

class OrderPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final OrderListResponseListener parent;

	OrderPullToRefreshListener(OrderListResponseListener p) {
		parent = p;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase refreshView) {
		// 下拉刷新
		parent.activity.pageIndex = 1;
		// Setting firstLoad true makes the response take the first-page path.
		parent.activity.firstLoad = true;
		parent.activity.pageCount = 0;
		parent.activity.orders = new ArrayList<Map<String, Object>>();
		parent.activity.requestOrders(parent.activity.pageIndex);
		
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase refreshView) {
		// 上拉加载更多
		if (parent.activity.pageCount > parent.activity.pageIndex) {
			// Example: pageCount 3 and pageIndex 2 request page 3; at 3 of 3 nothing is sent.
			parent.activity.pageIndex++;
			parent.activity.requestOrders(parent.activity.pageIndex);
		}

	}
}
