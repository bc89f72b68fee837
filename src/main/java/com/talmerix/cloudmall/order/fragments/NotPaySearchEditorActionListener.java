/*
 * Searches on every keyboard send or Enter key event, with no toggle: the box text becomes
 * beginContent, paging restarts, keepSearchType is set, requestSearch runs and the keyboard hides.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class NotPaySearchEditorActionListener implements TextView.OnEditorActionListener {
	final FilterItemClickListener parentFragment;

	NotPaySearchEditorActionListener(FilterItemClickListener parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean done = false;
		if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			parentFragment.fragment.beginContent = parentFragment.fragment.searchEdit.getText().toString();
			parentFragment.fragment.page = 1;
			parentFragment.fragment.offset = 0;
			parentFragment.fragment.keepSearchType = true;
			parentFragment.fragment.requestSearch();
			KeyboardUtils.hideKeyboard(parentFragment.fragment.getActivity());
			// Returning true consumes the action, so it is not passed on for further handling.
			done = true;
		}
		return done;
	}
}
