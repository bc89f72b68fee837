/*
 * Confirm handler of the price dialog: it copies both price fields into beginContent and
 * endContent and shows them in the search box. It then starts a first-page search and closes the
 * dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.view.View.OnClickListener;

// 确定按钮的的点击监听器。
class PriceRangeConfirmListener3 implements
		OnClickListener {

	final NotPayFragment fragment;

	PriceRangeConfirmListener3(NotPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		this.fragment.beginContent = this.fragment.startPriceEdit.getText().toString();
		this.fragment.endContent = this.fragment.endPriceEdit.getText().toString();
		// For example, prices 10 and 20 give "价格从10元到20元搜索"; empty fields are used as they are.
		this.fragment.searchEdit.setText("价格从" + this.fragment.beginContent + "元到"
				+ this.fragment.endContent + "元搜索");

		// Paging reset with keepSearchType true lets the response replace the list instead of
		// appending.
		this.fragment.page = 1;
		this.fragment.offset = 0;
		this.fragment.keepSearchType = true;
		this.fragment.requestSearch();
		this.fragment.priceDialog.dismiss();
	}
}
