/*
 * Confirms the chosen date range by writing it into the search box, then starts a fresh search
 * from page 1 and closes the date dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

/**
 * 选择完起始时间后点击确定，进行搜索
 */
class DateRangeConfirmListener implements View.OnClickListener {
    final PriceFragment fragment;

    DateRangeConfirmListener(PriceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        //如果start， end为空，则没有选择时间，不显示在搜索框内
        if("".equals(fragment.startContent) && "".equals(fragment.endContent))
            fragment.searchEdit.setText("");
        else
            fragment.searchEdit.setText((new StringBuilder(String.valueOf(fragment.startContent))).append(" ~ ").append(fragment.endContent).toString());
        // Resetting page and offset with needRefresh set makes the search result replace the list
        // instead of being appended to it.
        fragment.page = 1;
        fragment.offset = 0;
        fragment.needRefresh = true;
        fragment.requestSearch();
        fragment.startTimeDialog.dismiss();
    }
}
