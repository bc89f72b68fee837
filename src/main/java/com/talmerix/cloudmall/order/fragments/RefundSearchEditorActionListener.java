package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

/**
 * 订单号搜索方法
 */
class RefundSearchEditorActionListener implements TextView.OnEditorActionListener {

    final RefundFilterItemClickListener listener;

    RefundSearchEditorActionListener(RefundFilterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same gate as the price search: IME_ACTION_SEND or KEYCODE_ENTER, with a search only on
     * even counts of lastSearchType. The typed text goes into startContent, and paging restarts
     * from page 1.
     */
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if( actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            if(event == null || listener.fragment.lastSearchType%2 == 0){
                listener.fragment.startContent = listener.fragment.searchEdit.getText().toString();
                listener.fragment.page = 1;
                listener.fragment.offset = 0;
                listener.fragment.needRefresh = true;
                listener.fragment.requestSearch();
                KeyboardUtils.hideKeyboard(listener.fragment.getActivity());
            }

            if(event != null) {
                listener.fragment.lastSearchType++;
            }
            handled = true;
        }
        return handled;
    }
}
