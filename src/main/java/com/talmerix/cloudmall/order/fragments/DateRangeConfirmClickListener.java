/*
 * Confirms the chosen date range: shows it in the search box, restarts paging at page 1 with
 * showMessage set so the reply rebuilds the list, searches and closes the time dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class DateRangeConfirmClickListener implements View.OnClickListener {
	final WaitReceiptFrgament fragment;

	DateRangeConfirmClickListener(WaitReceiptFrgament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The box is cleared only when both ends are empty; with one end set, the tilde still
		// appears beside an empty side.
		if (("").equals(fragment.beginContent) && ("").equals(fragment.endContent)) {
			fragment.searchEditText.setText("");
		} else {
			fragment.searchEditText.setText(fragment.beginContent + " ~ "+ fragment.endContent);
		}
		fragment.page = 1;
		fragment.offset = 0;
		fragment.showMessage = true;
		fragment.searchOrders();
		fragment.timeDialog.dismiss();
	}
}
