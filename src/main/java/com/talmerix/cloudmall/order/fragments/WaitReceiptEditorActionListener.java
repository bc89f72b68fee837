package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

/**
 * Searches the current box text when the keyboard sends Send or Enter.
 */
class WaitReceiptEditorActionListener implements TextView.OnEditorActionListener {
	final WaitReceiptFrgament fragment;

	WaitReceiptEditorActionListener(WaitReceiptFrgament fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean done = false;
		// 按键每两次触发只处理一次
		if (actionId == EditorInfo.IME_ACTION_SEND ||event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// toggleCount is shared with the order-id and mobile listeners. For key events, odd
			// counts are consumed with true and send no request; an action without an event is handled once.
			if (event == null || fragment.toggleCount % 2 == 0) {
				fragment.beginContent = fragment.searchEditText.getText().toString();
				fragment.page = 1;
				fragment.offset = 0;
				fragment.showMessage = true;
				fragment.searchOrders();
				KeyboardUtils.hideKeyboard(fragment.getActivity());
			}
			if (event != null) {
				fragment.toggleCount++;
			}
			done = true;
		}
		return done;
	}

}
