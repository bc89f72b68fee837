/*
 * Opens the fragment's date picker with target 0, the value DatePickerClickListener treats as the
 * start date.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener {
	final WaitReceiptFrgament fragment;

	TabZeroClickListener(WaitReceiptFrgament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showDatePicker(0);
	}
}
