/*
 * Starts a fresh keyword search when the search box sends IME_ACTION_SEND or an Enter key event.
 * The box text becomes startContent, paging restarts at page 1 with offset 0, and needRefresh is
 * set. Unlike the counting listeners, every call that passes searches, key events included.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class OrderKeySearchListener implements TextView.OnEditorActionListener {
    final RefundFilterItemClickListener owner;

    OrderKeySearchListener(RefundFilterItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false leaves other actions to the TextView's default handling.
        if(actionId != EditorInfo.IME_ACTION_SEND) {
            if(event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
        }

        this.owner.fragment.startContent = this.owner.fragment.searchEdit.getText().toString();
        this.owner.fragment.page = 1;
        this.owner.fragment.needRefresh = true;
        this.owner.fragment.offset = 0;
        this.owner.fragment.requestSearch();
        KeyboardUtils.hideKeyboard(this.owner.fragment.getActivity());
        return true;
    }
}
