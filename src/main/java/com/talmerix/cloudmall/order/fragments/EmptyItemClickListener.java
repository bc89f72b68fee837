/*
 * Item click listener owned by a SearchResponseListener3 whose click method is empty, so taps on
 * list rows do nothing while it is installed.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class EmptyItemClickListener implements
        OnItemClickListener {

    final SearchResponseListener3 owner;

    EmptyItemClickListener(SearchResponseListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id_long) {

    }
}
