/*
 * Opens the fragment's date picker with target 1; TabZeroClickListener passes 0 instead.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
	final WaitReceiptFrgament fragment;

	TabOneClickListener(WaitReceiptFrgament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showDatePicker(1);
	}
}
