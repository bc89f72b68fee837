package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

/**
 * Starts a search from the editor, counting accepted actions in the fragment's selectedIndex and
 * setting keepSearchType instead of needRefresh.
 */
class NotPayKeySearchListener implements TextView.OnEditorActionListener {
    final FilterItemClickListener owner;

    NotPayKeySearchListener(FilterItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND or KEYCODE_ENTER passes. Anything else returns false and is left
        // unhandled.
        if(actionId != EditorInfo.IME_ACTION_SEND) {
            if(event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
        }

        // only every second key event starts a search; an action without an event always does
        if(event == null || this.owner.fragment.selectedIndex % 2 == 0) {
            this.owner.fragment.beginContent = this.owner.fragment.searchEdit.getText().toString();
            this.owner.fragment.page = 1;
            this.owner.fragment.offset = 0;
            this.owner.fragment.keepSearchType = true;
            this.owner.fragment.requestSearch();
            KeyboardUtils.hideKeyboard(this.owner.fragment.getActivity());
        }

        // Incremented even when skipped: count 0 searches, 1 does not, 2 searches again.
        if(event != null) {
            ++this.owner.fragment.selectedIndex;
        }
        return true;
    }
}
