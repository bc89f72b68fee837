/*
 * Forgot-dialog entry that opens the mobile reset screen and then dismisses the dialog stored by
 * the login screen, if there is one.
 */
package com.talmerix.cloudmall.shoplogin;

import android.content.Intent;
import android.view.View;

class OpenMobileClickListener implements View.OnClickListener {
	final LoadHomePageActivity activity;

	OpenMobileClickListener(LoadHomePageActivity loadHomePageActivity) {
		this.activity = loadHomePageActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, FindByMobile.class);
		activity.startActivity(intent);
		if (null != activity.dialog) {
			activity.dialog.dismiss();
		}
	}
}
