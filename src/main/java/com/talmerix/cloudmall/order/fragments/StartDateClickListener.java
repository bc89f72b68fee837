/*
 * Opens the date picker for the start bound; 0 is the start value of DatePickClickListener's
 * dateType.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

/**
 * 点击开始时间，选择起始时间
 */
class StartDateClickListener implements View.OnClickListener {
    final PriceFragment fragment;

    StartDateClickListener(PriceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.showDatePicker(0);
    }
}
