/*
 * Pull-to-refresh handler that SearchResponseListener3 installs after appending search results.
 * Pull-down resets page to 1 and offset to 0 and sets keepSearchType, so the next response
 * replaces the list. Pull-up requests the next page while offset, the last pageNum, exceeds page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SecondPullRefreshListener implements
        OnRefreshListener2 {

    final SearchResponseListener3 owner;

    SecondPullRefreshListener(SearchResponseListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.owner.fragment.page = 1;
        this.owner.fragment.offset = 0;
        this.owner.fragment.keepSearchType = true;
        this.owner.fragment.requestSearch();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With offset 4 and page 4 nothing is requested and the spinner stops at once.
        if (this.owner.fragment.offset > this.owner.fragment.page) {
            this.owner.fragment.page++;
            this.owner.fragment.requestSearch();
        } else {
            refreshView.onRefreshComplete();
        }

    }
}
