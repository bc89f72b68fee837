/*
 * Has the same pull handling as RefundListPullToRefreshListener; RefundListResponseListener
 * installs this one after appending a later page. Pull-down does not reset offset here.
 */
package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefundListPullToRefreshListenerB implements PullToRefreshBase.OnRefreshListener2 {
    final RefundListResponseListener owner;

    RefundListPullToRefreshListenerB(RefundListResponseListener owner) {
        this.owner = owner;
    }

    // loads the next page while there is one
    @Override
    public void onPullUpToRefresh(PullToRefreshBase base) {
        // Example: offset 4 and page 2 move page to 3 and request it.
        if(this.owner.fragment.offset > this.owner.fragment.page) {
            ++this.owner.fragment.page;
            this.owner.fragment.requestRefundList();
        } else {
            base.onRefreshComplete();
        }
    }

    // reloads from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase base) {
        this.owner.fragment.needRefresh = true;
        this.owner.fragment.page = 1;
        this.owner.fragment.reload();
    }
}
