/*
 * Confirms a price range: the raw text of both fields goes into beginContent and endContent, the
 * box shows a summary, and a fresh search starts from page 1 before the dialog closes.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class PriceRangeConfirmClickListener2 implements View.OnClickListener {
	final WaitReceiptFrgament fragment;

	PriceRangeConfirmClickListener2(WaitReceiptFrgament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.beginContent = fragment.startPriceEdit.getText().toString();
		fragment.endContent = fragment.endPriceEdit.getText().toString();
		// Start 10 and end 50 give 价格从10元到50元搜索; empty fields are passed on as empty text.
		fragment.searchEditText.setText("价格从" + fragment.beginContent + "元到" + fragment.endContent
				+ "元搜索");
		fragment.page = 1;
		fragment.offset = 0;
		fragment.showMessage = true;
		fragment.searchOrders();
		fragment.priceDialog.dismiss();
	}
}
