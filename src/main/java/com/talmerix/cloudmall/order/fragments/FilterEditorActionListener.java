/*
 * Runs a search on the PriceFragment from the text in its search box when the keyboard's send
 * action or an Enter key fires, then hides the keyboard.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class FilterEditorActionListener
		implements OnEditorActionListener {
	final FilterItemClickListener3 owner;

	FilterEditorActionListener(FilterItemClickListener3 owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consumed = false;
		if (actionId == EditorInfo.IME_ACTION_SEND
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Each call with a KeyEvent increments lastSearchType, and only even counts search, so
            // of two successive Enter events, for example down then up, only the first searches; a
            // null event always searches.
            if (event == null || this.owner.fragment.lastSearchType % 2 == 0) {
                this.owner.fragment.startContent = this.owner.fragment.searchEdit.getText().toString();

				this.owner.fragment.page = 1;
				this.owner.fragment.offset = 0;
				this.owner.fragment.needRefresh = true;
				this.owner.fragment.requestSearch();

				KeyboardUtils.hideKeyboard(this.owner.fragment.getActivity());
			}
			if (event != null) {
				this.owner.fragment.lastSearchType++;
			}
			// Send or Enter is reported as consumed even when the parity check skipped the search.
			consumed = true;
		}
		return consumed;
	}

}
