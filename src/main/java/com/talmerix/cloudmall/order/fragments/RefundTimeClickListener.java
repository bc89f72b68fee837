/*
 * Attached for the time search type, a click empties the search box and then opens the fragment's
 * time dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class RefundTimeClickListener implements View.OnClickListener {
    final RefundFilterItemClickListener listener;

    RefundTimeClickListener(RefundFilterItemClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        listener.fragment.searchEdit.setText("");
        listener.fragment.showTimeDialog();
    }
}
