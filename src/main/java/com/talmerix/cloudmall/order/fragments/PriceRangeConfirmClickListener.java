/*
 * Confirms the start and end values held in startContent and endContent, which the date picker
 * dialog sets. It shows them in searchEdit, reruns the search from page 1 with a rebuilt list and
 * dismisses startTimeDialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class PriceRangeConfirmClickListener implements View.OnClickListener {
    final RefundFragment fragment;

    PriceRangeConfirmClickListener(RefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if("".equals(this.fragment.startContent) && "".equals(this.fragment.endContent)) {
            this.fragment.searchEdit.setText("");
        }
        else {
            // Only the case where both are empty clears the box. With one side empty the text
            // still shows, for example " ~ " followed by the end value.
            this.fragment.searchEdit.setText(String.valueOf(this.fragment.startContent) + " ~ " + this.fragment.endContent);
        }

        this.fragment.page = 1;
        this.fragment.needRefresh = true;
        this.fragment.offset = 0;
        this.fragment.requestSearch();
        this.fragment.startTimeDialog.dismiss();
    }
}
