/*
 * When clicked, opens the date picker with target 1, which DatePickDialogListener stores as the
 * end date.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class RefundSecondTabClickListener implements View.OnClickListener {
    final RefundFragment fragment;

    RefundSecondTabClickListener(RefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showDatePicker(1);
    }
}
