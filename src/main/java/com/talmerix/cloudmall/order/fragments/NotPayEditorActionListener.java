/*
 * Searches with the search box text when the keyboard sends or Enter is pressed, setting
 * beginContent, resetting page and offset, setting keepSearchType and calling requestSearch, then
 * hides the keyboard.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class NotPayEditorActionListener implements TextView.OnEditorActionListener {
	final FilterItemClickListener parentFragment;

	NotPayEditorActionListener(FilterItemClickListener parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean done = false;
		// 按键每两次触发只处理一次
		if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// selectedIndex serves as the toggle here: Enter events search at even values and are
			// consumed without a request at odd ones, while a call with no event searches every
			// time and is not counted.
			if (event == null || parentFragment.fragment.selectedIndex % 2 == 0) {
				parentFragment.fragment.beginContent = parentFragment.fragment.searchEdit.getText().toString();
				parentFragment.fragment.page = 1;
				parentFragment.fragment.offset = 0;
				 parentFragment.fragment.keepSearchType = true;
				parentFragment.fragment.requestSearch();
				KeyboardUtils.hideKeyboard(parentFragment.fragment.getActivity());
			}
			if (event != null) {
				parentFragment.fragment.selectedIndex++;
			}
			done = true;
		}
		return done;
	}
}
