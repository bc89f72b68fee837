/*
 * Starts a fresh search on NotPayFragment from the search box text when the send action or an
 * Enter key fires, then hides the keyboard.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class SearchEditorActionListener4
		implements OnEditorActionListener {
	final NotPayFragment fragment;

	SearchEditorActionListener4(NotPayFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 当软键盘上面的按钮被按下
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consumed = false;
		if (actionId == EditorInfo.IME_ACTION_SEND
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// Each KeyEvent call increments selectedIndex, and only even counts search, so of two
			// successive Enter events only the first searches; a null event always searches.
			if (event == null || fragment.selectedIndex % 2 == 0) {
				fragment.beginContent = fragment.searchEdit.getText().toString();

				fragment.page = 1;
				fragment.offset = 0;
				fragment.keepSearchType = true;
				fragment.requestSearch();

				KeyboardUtils.hideKeyboard(fragment.getActivity());
			}
			if (event != null) {
				fragment.selectedIndex++;
			}
			// Send or Enter counts as consumed even when the parity check skipped the search.
			consumed = true;
		}
		return consumed;
	}
}
