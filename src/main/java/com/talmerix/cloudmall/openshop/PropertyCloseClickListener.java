/*
 * Closes the community-choosing activity when its close view is clicked.
 */
package com.talmerix.cloudmall.openshop;

import android.view.View;

class PropertyCloseClickListener implements View.OnClickListener {
	final ChoosePropertyActivity activity;

	PropertyCloseClickListener(ChoosePropertyActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
