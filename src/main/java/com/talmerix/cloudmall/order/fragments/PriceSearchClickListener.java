/*
 * Takes the two price fields as startContent and endContent and shows a price-range summary in
 * searchEdit. It then reruns the search from page 1 with a rebuilt list and closes priceDialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class PriceSearchClickListener implements View.OnClickListener {
    final RefundFragment fragment;

    PriceSearchClickListener(RefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // startContent and endContent are shared with the date pickers, so this replaces any
        // chosen dates.
        this.fragment.startContent = this.fragment.startPriceEdit.getText().toString();
        this.fragment.endContent = this.fragment.endPriceEdit.getText().toString();
        this.fragment.searchEdit.setText("价格从" + this.fragment.startContent + "元到" + this.fragment.endContent + "元搜索");
        this.fragment.page = 1;
        this.fragment.needRefresh = true;
        this.fragment.offset = 0;
        this.fragment.requestSearch();
        this.fragment.priceDialog.dismiss();
    }
}
