/*
 * Opens the date picker for the end bound; 1 is the end value of DatePickClickListener's dateType.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class EndDateClickListener implements View.OnClickListener {

    final PriceFragment fragment;

    EndDateClickListener(PriceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.showDatePicker(1);
    }
}
