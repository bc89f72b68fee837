/*
 * Starts a search from the keyboard action of the fragment's search field and is bound to the
 * fragment directly. The field text becomes beginContent, paging resets and searchOrders runs,
 * then the keyboard is hidden.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

/**
 * @ClassName: SearchEditorActionListener2.java
 */
class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
	final WaitDeliveryFragment fragment;

	SearchEditorActionListener2(WaitDeliveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean actionCompleted = false;
		// Fires on the search action or on any event with the Enter key code; only key events
		// advance toggleCount.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// An even toggleCount lets the search run, so of two Enter events in a row only the
			// first searches. A null event always searches.
			if (event == null || (fragment.toggleCount % 2) == 0) {
				fragment.beginContent = fragment.searchEditText.getText()
						.toString();

				// page 1 and offset 0, together with showMessage, make the reply be treated as a
				// new first page.
				fragment.page = 1;
				fragment.offset = 0;
				fragment.showMessage = true;
				fragment.searchOrders();
				KeyboardUtils.hideKeyboard(fragment.getActivity());
			}
			if (event != null) {
				fragment.toggleCount++;
			}
			// The action counts as handled even when the search was skipped.
			actionCompleted = true;
		}
		return actionCompleted;

	}
}
