/*
 * Runs an order-id search on keyboard send or Enter: the box text becomes beginContent, page
 * resets to 1 and offset to 0, showMessage is set so the reply rebuilds the list, and the keyboard
 * hides.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class SearchEditorActionListener3 implements TextView.OnEditorActionListener {
	final FilterItemClickListener2 parentListener;

	SearchEditorActionListener3(FilterItemClickListener2 parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean done = false;
		if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// toggleCount is shared with MobileEditorActionListener2 and
			// WaitReceiptEditorActionListener; Enter events search only at an even count and then
			// raise it, so counts 1 and 3 are consumed without a request, while a call without an
			// event always searches.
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
