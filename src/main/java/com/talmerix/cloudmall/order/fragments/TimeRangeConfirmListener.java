/*
 * Confirms the time range dialog. It shows the chosen range in the search field, resets paging to
 * a first page and starts a search, then closes the dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

/**
 * @ClassName: TimeRangeConfirmListener.java
 */
class TimeRangeConfirmListener implements View.OnClickListener {

	final WaitDeliveryFragment fragment;

	TimeRangeConfirmListener(WaitDeliveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The field is blanked only when both dates are empty. With only a start set, the text is
		// that date followed by " ~ ".
		if ("".equals(fragment.beginContent) && "".equals(fragment.endContent)) {
			fragment.searchEditText.setText("");
		} else {
			fragment.searchEditText.setText(fragment.beginContent + " ~ " + fragment.endContent);
		}
		// showMessage with page 1 makes the reply replace the list.
		fragment.showMessage = true;
		fragment.page = 1;
		fragment.offset = 0;
		fragment.searchOrders();
		fragment.timeDialog.dismiss();

	}
}
