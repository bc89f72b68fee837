/*
 * Runs a search by order id from the search field's keyboard action. The field text becomes
 * beginContent, paging resets to page one with offset 0 and searchOrders runs, then the keyboard
 * is hidden. A shared toggleCount on the fragment makes only alternate Enter key events search.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class OrderIdEditorActionListener implements TextView.OnEditorActionListener {
	final SearchItemClickListener itemListener;

	OrderIdEditorActionListener(SearchItemClickListener listener) {
		this.itemListener = listener;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean actionCompleted = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// A null event, from the IME search action, always searches. For key events only an
			// even toggleCount does, so of two events in a row only the first searches.
			if (event == null || (itemListener.waitDeliveryFragment.toggleCount % 2) == 0) {
				itemListener.waitDeliveryFragment.beginContent = itemListener.waitDeliveryFragment.searchEditText
						.getText().toString();

				itemListener.waitDeliveryFragment.page = 1;
				itemListener.waitDeliveryFragment.offset = 0;
				// Set together with page 1 so the reply replaces the list instead of appending to
				// it.
				itemListener.waitDeliveryFragment.showMessage = true;
				itemListener.waitDeliveryFragment.searchOrders();
				KeyboardUtils
						.hideKeyboard(itemListener.waitDeliveryFragment.getActivity());
			}
			// Only key events advance the count, so IME actions do not shift the alternation.
			if (event != null) {
				itemListener.waitDeliveryFragment.toggleCount++;
			}
			actionCompleted = true;
		}
		return actionCompleted;

	}
}
