/*
 * Runs a username search on keyboard send or any Enter key event, with no toggle: each matching
 * call copies the box text to beginContent, restarts paging at page 1 with showMessage set,
 * searches and hides the keyboard.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class UsernameEditorActionListener2 implements TextView.OnEditorActionListener {
	final FilterItemClickListener2 parentListener;

	UsernameEditorActionListener2(FilterItemClickListener2 parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean done = false;
		if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			parentListener.fragment.beginContent = parentListener.fragment.searchEditText.getText().toString();
			parentListener.fragment.page = 1;
			parentListener.fragment.offset = 0;
			parentListener.fragment.showMessage = true;
			parentListener.fragment.searchOrders();
			KeyboardUtils.hideKeyboard(parentListener.fragment.getActivity());
			// True is returned for every matching call, so the action is consumed.
			done = true;
		}
		return done;
	}
}
