/*
 * Pull-to-refresh handler for a paged list, working on the activity held by an
 * OrderListResponseListener. Pulling down resets the paging state and reloads page 1; pulling up
 * loads the next page only while more pages remain.
 */
package com.talmerix.cloudmall.openshop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class RevenuePullListener implements PullToRefreshBase.OnRefreshListener2 {

	final OrderListResponseListener owner;

	RevenuePullListener(OrderListResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The reset replaces dataList instead of clearing it, and zeroes totalPages until it is
		// set again.
		this.owner.activity.pageNum = 1;
		this.owner.activity.hasMore = true;
		this.owner.activity.totalPages = 0;
		this.owner.activity.dataList = new ArrayList<>();
		this.owner.activity.loadPage(this.owner.activity.pageNum);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// With totalPages 3 and pageNum 2, pageNum becomes 3 and page 3 loads; at pageNum 3, or
		// while totalPages is 0, nothing loads.
		if (this.owner.activity.totalPages > this.owner.activity.pageNum) {
			this.owner.activity.pageNum++;
			this.owner.activity.loadPage(this.owner.activity.pageNum);
		}
	}

}
