package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

/**
 * 点击键盘上的搜索进行搜索并隐藏键盘，每两次回调只执行一次搜索
 */
class PriceSearchEditorActionListener2 implements TextView.OnEditorActionListener {

    final PriceFragment fragment;

    PriceSearchEditorActionListener2(PriceFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // Reacts to IME_ACTION_SEND or KEYCODE_ENTER. The counter rises on every such call, but a search
        // runs only on even counts: calls at counts 0, 1 and 2 search on 0 and 2.
        if( actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            if(event == null || fragment.lastSearchType%2 == 0){
                fragment.startContent = fragment.searchEdit.getText().toString();
                fragment.page = 1;
                fragment.offset = 0;
                fragment.needRefresh = true;
                fragment.requestSearch();
                KeyboardUtils.hideKeyboard(fragment.getActivity());
            }

            if(event != null) {
                fragment.lastSearchType++;
            }
            handled = true;
        }
        // Returning true consumes the action, so the editor skips its default handling.
        return handled;
    }
}
