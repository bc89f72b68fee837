/*
 * When clicked, opens the date picker with target 0, which DatePickDialogListener stores as the
 * start date.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class RefundFirstTabClickListener implements View.OnClickListener {
    final RefundFragment fragment;

    RefundFirstTabClickListener(RefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showDatePicker(0);
    }
}
