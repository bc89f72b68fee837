/*
 * Installed for the time type, where the box takes no focus: a tap empties the box and opens the
 * fragment's time dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class TimeFilterClickListener2 implements View.OnClickListener {
	final FilterItemClickListener2 parentListener;

	TimeFilterClickListener2(FilterItemClickListener2 parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {
		parentListener.fragment.searchEditText.setText("");
		parentListener.fragment.showTimeDialog();
	}
}
