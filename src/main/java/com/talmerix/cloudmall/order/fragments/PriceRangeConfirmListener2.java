/*
 * Confirms the price range dialog. The two price inputs become beginContent and endContent, and
 * the search field shows a summary of the range. Paging then resets and a new search runs before
 * the dialog closes.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

/**
 * @ClassName: PriceRangeConfirmListener2.java
 */
class PriceRangeConfirmListener2 implements View.OnClickListener {
	final WaitDeliveryFragment fragment;

	PriceRangeConfirmListener2(WaitDeliveryFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onClick(View v) {
		fragment.beginContent = fragment.startPriceEdit.getText().toString();
		fragment.endContent = fragment.endPriceEdit.getText().toString();
		fragment.searchEditText.setText("价格从" + fragment.beginContent + "元到"
				+ fragment.endContent + "元搜索");
		// showMessage with page 1 and offset 0 makes the reply be handled as a fresh first page
		// rather than appended.
		fragment.showMessage = true;
		fragment.page = 1;
		fragment.offset = 0;
		fragment.searchOrders();
		fragment.priceDialog.dismiss();

	}
}
