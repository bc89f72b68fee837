/*
 * Focus handler for the username field. Gaining focus hides the tip. Losing focus copies the text
 * into activity.userName and shows the tip if isValidEmail rejects it; both outcomes clear
 * isChecked.
 */
package com.talmerix.cloudmall.openshop;

import android.view.View;

class StoreInfoFocusListener implements View.OnFocusChangeListener {
	final StoreInfoSettingActivity activity;
	StoreInfoFocusListener(StoreInfoSettingActivity activity) {this.activity = activity;}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.tipsView.setVisibility(View.GONE);
		} else {
			activity.userName = activity.usernameInput.getText().toString();
			if (activity.isValidEmail((String) activity.userName)) {
				activity.isChecked = false;
			} else {
				activity.isChecked = false;
				activity.tipsView.setVisibility(View.VISIBLE);
			}
		}
	}

}
