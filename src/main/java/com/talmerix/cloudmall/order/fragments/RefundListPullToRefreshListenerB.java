package com.talmerix.cloudmall.order.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefundListPullToRefreshListenerB implements com.handmark.pulltorefresh.library.k {
    final RefundListResponseListener owner;

    RefundListPullToRefreshListenerB(RefundListResponseListener owner) {
        this.owner = owner;
    }

    // loads the next page while there is one
    @Override
    public void b(PullToRefreshBase base) {
        // With pageNum 4 in offset and page 1, page 2 is reloaded. Requests stop once page reaches
        // 4.
        if(this.owner.fragment.offset > this.owner.fragment.page) {
            ++this.owner.fragment.page;
            this.owner.fragment.reload();
        }
    }

    // reloads from the first page
    @Override
    public void a(PullToRefreshBase base) {
        // Unlike the search pull listeners, offset is not reset. needRefresh makes the response
        // rebuild the list.
        this.owner.fragment.needRefresh = true;
        this.owner.fragment.page = 1;
        this.owner.fragment.reload();
    }
}
