package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

/**
 * Bound to the fragment directly. It shares the lastSearchType counter with
 * RefundKeySearchCountListener, so actions from both alternate together.
 */
class RefundSearchEditorListener implements TextView.OnEditorActionListener {
    final RefundFragment fragment;

    RefundSearchEditorListener(RefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND or KEYCODE_ENTER is handled. Returning false leaves other actions to
        // default handling.
        if(actionId != EditorInfo.IME_ACTION_SEND) {
            if(event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
        }

        // only every second key event starts a search; an action without an event always does
        if(event == null || this.fragment.lastSearchType % 2 == 0) {
            this.fragment.startContent = this.fragment.searchEdit.getText().toString();
            this.fragment.page = 1;
            this.fragment.offset = 0;
            this.fragment.needRefresh = true;
            this.fragment.requestSearch();
            KeyboardUtils.hideKeyboard(this.fragment.getActivity());
        }

        if(event != null) {
            ++this.fragment.lastSearchType;
        }
        return true;
    }
}
