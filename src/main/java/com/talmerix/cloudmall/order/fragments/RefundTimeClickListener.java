package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class RefundTimeClickListener implements View.OnClickListener {
    final RefundFilterItemClickListener listener;

    RefundTimeClickListener(RefundFilterItemClickListener refundfilteritemclicklistener) {
        listener = refundfilteritemclicklistener;
    }

    /**
     * Clears the box before the time dialog opens, so earlier text does not stay beside the new
     * range.
     */
    public void onClick(View v) {
        listener.fragment.searchEdit.setText("");
        listener.fragment.showTimeDialog();
    }
}
