/*
 * Focus handler for the contact-phone field. Gaining focus hides the phone tip. Losing focus
 * stores the text in pendingText and, if isValidPhone rejects it, clears isChecked and shows the
 * tip.
 */
package com.talmerix.cloudmall.openshop;

import android.view.View;

class StoreNameFocusListener implements View.OnFocusChangeListener {
	final StoreInfoSettingActivity activity;
	StoreNameFocusListener(StoreInfoSettingActivity activity) {this.activity = activity;}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity. phoneTipView.setVisibility(View.GONE);
		} else {
			activity.pendingText = activity.contactPhoneView.getText().toString();
			if (!activity.isValidPhone((String) activity.pendingText)) {
				activity.isChecked = false;
				activity. phoneTipView.setVisibility(View.VISIBLE);
			}
		}
	}
}
