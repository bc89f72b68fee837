/*
 * Keeps FindByMobile's stored phone number equal to the input text, and makes the send-code button
 * clickable only while that text is exactly 11 characters long.
 */
package com.talmerix.cloudmall.shoplogin;

import android.text.Editable;
import android.text.TextWatcher;

import com.zhjl.ling.cloudmall.R;

class MobileTextWatcher implements TextWatcher {

	final FindByMobile activity;

	MobileTextWatcher(FindByMobile findByMobile) {
		this.activity = findByMobile;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.mobile = s.toString();
		// Length is counted in characters, not digits, so "1380013800a" also unlocks the button,
		// while 10 or 12 characters lock it.
		if (activity.mobile.length() == 11) {
			activity.sendCodeButton.setClickable(true);
			activity.sendCodeButton.setBackgroundResource(R.drawable.background_view_rounded_single);
		} else {
			activity.sendCodeButton.setClickable(false);
			activity.sendCodeButton.setBackgroundResource(R.drawable.next_selector);
		}
	}
}
