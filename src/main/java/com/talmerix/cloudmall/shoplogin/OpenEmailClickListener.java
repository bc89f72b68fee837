/*
 * Forgot-dialog entry that opens the email reset screen and then dismisses the dialog stored by
 * the login screen, if there is one.
 */
package com.talmerix.cloudmall.shoplogin;

import android.content.Intent;
import android.view.View;

class OpenEmailClickListener implements View.OnClickListener{
	final LoadHomePageActivity activity;

	OpenEmailClickListener(LoadHomePageActivity loadHomePageActivity) {
		this.activity = loadHomePageActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, FindByEmail.class);
		activity.startActivity(intent);
		if (null != activity.dialog) {
			activity.dialog.dismiss();
		}
	}
}
