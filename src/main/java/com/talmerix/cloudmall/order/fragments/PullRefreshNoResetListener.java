/*
 * Paging listener that SearchResponseListener2 installs after a later search page is appended.
 * Pull down restarts the search at page one, and pull up loads page plus one while offset exceeds
 * page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * @ClassName: PullRefreshNoResetListener.java
 */
class PullRefreshNoResetListener implements OnRefreshListener2 {
	final SearchResponseListener2 searchListener;

	PullRefreshNoResetListener(SearchResponseListener2 searchListener) {
		this.searchListener = searchListener;
	}

	// 下拉：从第一页重新搜索
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Unlike PullRefreshListener, offset is left as it is. The first-page reply sets it again
		// from pageNum when that value parses.
		searchListener.fragment.showMessage = true;
		searchListener.fragment.page = 1;
		searchListener.fragment.orders = null;
		searchListener.fragment.searchOrders();
	}

	// 上拉：还有下一页时继续搜索
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		if (searchListener.fragment.offset > searchListener.fragment.page) {
			
			searchListener.fragment.page = searchListener.fragment.page + 1;
			searchListener.fragment.searchOrders();
		} else {
			// There are no more pages, so only the refresh indicator is stopped.
			refreshView.onRefreshComplete();
		}
	}
}
