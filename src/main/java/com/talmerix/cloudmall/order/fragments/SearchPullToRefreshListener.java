/*
 * Pull handler installed with a rebuilt search list. A pull-up requests the next search page while
 * offset exceeds page. A pull-down restarts at page 1 with needRefresh set, so the reply rebuilds
 * dataList.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final SearchResponseListener owner;

    SearchPullToRefreshListener(SearchResponseListener owner) {
        this.owner = owner;
    }

    // loads the next page while there is one
    @Override
    public void onPullUpToRefresh(PullToRefreshBase base) {
        if(this.owner.fragment.offset > this.owner.fragment.page) {
            ++this.owner.fragment.page;
            this.owner.fragment.requestSearch();
        } else {
            base.onRefreshComplete();
        }
    }

    // reloads from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase base) {
        this.owner.fragment.page = 1;
        this.owner.fragment.needRefresh = true;
        // With offset zeroed, a pull-up before the reply arrives finds 0 > page false and only
        // stops the indicator.
        this.owner.fragment.offset = 0;
        this.owner.fragment.requestSearch();
    }
}
