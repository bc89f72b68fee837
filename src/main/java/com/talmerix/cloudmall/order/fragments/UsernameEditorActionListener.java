/*
 * Runs a username search when the search field's IME search action or an Enter key event arrives.
 * The field text becomes beginContent, paging resets to page one, showMessage is set and
 * searchOrders runs before the keyboard is hidden.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class UsernameEditorActionListener implements TextView.OnEditorActionListener {
	final SearchItemClickListener itemListener;

	UsernameEditorActionListener(SearchItemClickListener listener) {
		this.itemListener = listener;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean actionCompleted = false;
		// Unlike the order id and mobile listeners, this one does not consult toggleCount, so each
		// matching event starts a search.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				itemListener.waitDeliveryFragment.beginContent = itemListener.waitDeliveryFragment.searchEditText
						.getText().toString();
				itemListener.waitDeliveryFragment.page = 1;
				itemListener.waitDeliveryFragment.offset = 0;
				itemListener.waitDeliveryFragment.showMessage = true;
				itemListener.waitDeliveryFragment.searchOrders();
				KeyboardUtils.hideKeyboard(itemListener.waitDeliveryFragment.getActivity());
			// true consumes the action so the field does not handle it further.
			actionCompleted = true;
		}
		return actionCompleted;

	}
}
