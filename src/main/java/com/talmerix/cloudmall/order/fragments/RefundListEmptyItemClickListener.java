/*
 * Item-click listener whose onItemClick does nothing, so installing it makes taps on rows have no
 * effect. The owner reference is only stored.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.widget.AdapterView;

class RefundListEmptyItemClickListener implements AdapterView.OnItemClickListener {
    final RefundListResponseListener owner;

    RefundListEmptyItemClickListener(RefundListResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
