/*
 * Pull-to-refresh handler that SearchResponseListener3 installs after a fresh search. Pulling down
 * restarts the search at page 1 with keepSearchType set, so the result replaces the list. Pulling
 * up requests the next page while offset, the last pageNum, exceeds page.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class PullRefreshListener2 implements
        OnRefreshListener2 {

    final SearchResponseListener3 owner;

    PullRefreshListener2(SearchResponseListener3 owner) {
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
        if (this.owner.fragment.offset > this.owner.fragment.page) {
            this.owner.fragment.page++;
            this.owner.fragment.requestSearch();
        } else {
            // At the last page no request is sent, so the spinner is stopped here because no
            // response will stop it.
            refreshView.onRefreshComplete();
        }

    }
}
