/*
 * RefundFilterItemClickListener attaches this to the search box when price is chosen; a click
 * opens the fragment's price dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

/**
 * 搜索条件为价格时，点击搜索框打开价格对话框
 */
class RefundPriceClickListener implements View.OnClickListener {
    final RefundFilterItemClickListener listener;

    RefundPriceClickListener(RefundFilterItemClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        listener.fragment.showPriceDialog();
    }
}
