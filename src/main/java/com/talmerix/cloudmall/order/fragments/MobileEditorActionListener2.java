/*
 * Runs a mobile-number search when the keyboard sends or Enter is pressed: the box text becomes
 * beginContent, paging restarts at page 1 with showMessage set, and the keyboard is hidden. It
 * shares toggleCount with the order-id listener, so key events are answered on every other call.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class MobileEditorActionListener2 implements TextView.OnEditorActionListener {
	final FilterItemClickListener2 parentListener;

	MobileEditorActionListener2(FilterItemClickListener2 parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean done = false;
		// Because && binds tighter than ||, this matches a send action or any non-null Enter key
		// event, whatever its action.
		if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// Counts 0 and 2 search, while 1 and 3 are consumed without a request; a call without
			// an event always searches and leaves the count alone.
			if (event == null || parentListener.fragment.toggleCount % 2 == 0) {
				parentListener.fragment.beginContent = parentListener.fragment.searchEditText.getText().toString();
				parentListener.fragment.page = 1;
				parentListener.fragment.offset = 0;
				parentListener.fragment.showMessage = true;
				parentListener.fragment.searchOrders();
				KeyboardUtils.hideKeyboard(parentListener.fragment.getActivity());
			}
			if (event != null) {
				parentListener.fragment.toggleCount++;
			}
			done = true;
		}
		return done;
	}
}
