package com.talmerix.cloudmall.order.fragments;

import android.view.View;

/**
 * 选择价格后点击确定，对价格范围进行搜索
 */
class PriceRangeConfirmListener implements View.OnClickListener {
    final PriceFragment fragment;

    PriceRangeConfirmListener(PriceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The price texts are taken as typed, empty ones included. The search restarts at page 1 with
     * needRefresh set, so its results replace the list.
     */
    public void onClick(View v) {
        fragment.startContent = fragment.startPriceEdit.getText().toString();
        fragment.endContent = fragment.endPriceEdit.getText().toString();
        fragment.searchEdit.setText((new StringBuilder("价格从")).append(fragment.startContent).append("元到")
                .append(fragment.endContent)
                .append("元搜索").toString());

        //进行搜索
        fragment.page = 1;
        fragment.offset = 0;
        fragment.needRefresh = true;
        fragment.requestSearch();
        fragment.priceDialog.dismiss();
    }
}
