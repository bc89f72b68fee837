/*
 * Runs a search when the user confirms the search field while the mobile search type is active.
 * The field text becomes beginContent, paging restarts and searchOrders is called. It shares the
 * fragment's toggleCount with the order id listener and SearchEditorActionListener2 to skip every
 * second Enter key event.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class MobileEditorActionListener implements TextView.OnEditorActionListener {
	final SearchItemClickListener itemListener;

	MobileEditorActionListener(SearchItemClickListener listener) {
		this.itemListener = listener;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean actionCompleted = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// Enter may arrive as a pair of key events. With toggleCount even, the search runs and
			// the count turns odd, so the next event is skipped. An action with no event always
			// searches and leaves the count alone.
			if (event == null || (itemListener.waitDeliveryFragment.toggleCount % 2) == 0) {
				itemListener.waitDeliveryFragment.beginContent = itemListener.waitDeliveryFragment.searchEditText
						.getText().toString();
				// A new number restarts paging at page one.
				itemListener.waitDeliveryFragment.page = 1;
				itemListener.waitDeliveryFragment.offset = 0;
				// showMessage makes the search reply be handled as a new first page, which
				// rebuilds the adapter.
				itemListener.waitDeliveryFragment.showMessage = true;
				itemListener.waitDeliveryFragment.searchOrders();
				KeyboardUtils
						.hideKeyboard(itemListener.waitDeliveryFragment.getActivity());
			}
			if (event != null) {
				itemListener.waitDeliveryFragment.toggleCount++;
			}
			// true is returned for both the search action and Enter, even on a skipped event, so
			// the action is consumed.
			actionCompleted = true;
		}
		return actionCompleted;

	}
}
