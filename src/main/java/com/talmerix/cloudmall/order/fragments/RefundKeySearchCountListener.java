/*
 * Runs a keyword search from the search box on IME_ACTION_SEND or Enter, like
 * OrderKeySearchListener. It also counts key events in the fragment's lastSearchType and searches
 * on a key event only when that count is even.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class RefundKeySearchCountListener implements TextView.OnEditorActionListener {
    final RefundFilterItemClickListener owner;

    RefundKeySearchCountListener(RefundFilterItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if(actionId != EditorInfo.IME_ACTION_SEND) {
            if(event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
        }

        // only every second key event starts a search; an action without an event always does
        if(event == null || this.owner.fragment.lastSearchType % 2 == 0) {
            this.owner.fragment.startContent = this.owner.fragment.searchEdit.getText().toString();
            this.owner.fragment.page = 1;
            this.owner.fragment.offset = 0;
            this.owner.fragment.needRefresh = true;
            this.owner.fragment.requestSearch();
            KeyboardUtils.hideKeyboard(this.owner.fragment.getActivity());
        }

        // Only key events advance the counter, so IME send actions leave its parity as it is.
        if(event != null) {
            ++this.owner.fragment.lastSearchType;
        }
        return true;
    }
}
