/*
 * Pages search results. Pull down restarts the search at page one with the order list cleared, and
 * pull up fetches the next page while offset, the page count from the last reply, exceeds page.
 * SearchResponseListener2 installs it after showing a first page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * @ClassName: PullRefreshListener.java
 */
class PullRefreshListener implements OnRefreshListener2 {

	final SearchResponseListener2 searchListener;

	PullRefreshListener(SearchResponseListener2 searchListener) {
		this.searchListener = searchListener;
	}

	// 下拉：从第一页重新搜索
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		searchListener.fragment.showMessage = true;
		searchListener.fragment.page = 1;
		searchListener.fragment.offset = 0;
		// orders can be nulled because showMessage routes the reply to the branch that builds a
		// new list.
		searchListener.fragment.orders = null;
		searchListener.fragment.searchOrders();
	}

	// 上拉：还有下一页时继续搜索
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// With offset 4 and page 4 there is no next page, and the indicator is just stopped.
		if (searchListener.fragment.offset > searchListener.fragment.page) {
			// 加载数据操作
			searchListener.fragment.page = searchListener.fragment.page + 1;
			// page is already advanced, so the search asks for the following page and its reply is
			// appended.
			searchListener.fragment.searchOrders();
		} else {
			refreshView.onRefreshComplete();
		}
	}
}
