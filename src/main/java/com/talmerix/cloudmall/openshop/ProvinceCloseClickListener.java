/*
 * Closes the province-choosing activity when its close view is clicked.
 */
package com.talmerix.cloudmall.openshop;

import android.view.View;

class ProvinceCloseClickListener implements View.OnClickListener {
	final ChooseProvinceActivity activity;

	ProvinceCloseClickListener(ChooseProvinceActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
