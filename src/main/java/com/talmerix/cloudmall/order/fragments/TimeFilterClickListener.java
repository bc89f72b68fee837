/*
 * Set on the search field for the time search type. A tap clears the field text and opens the
 * fragment's time range dialog, where the start and end dates are chosen.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class TimeFilterClickListener implements View.OnClickListener {
	final SearchItemClickListener itemListener;

	TimeFilterClickListener(SearchItemClickListener listener) {
		this.itemListener = listener;
	}

	@Override
	public void onClick(View v) {
		itemListener.waitDeliveryFragment.searchEditText.setText("");
		itemListener.waitDeliveryFragment.showTimeDialog();

	}

}
