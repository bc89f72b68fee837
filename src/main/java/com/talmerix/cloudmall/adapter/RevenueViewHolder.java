/*
 * Holds the total, order-number and pay-method views and the nested goods list of one
 * TodayRevenueAdapter row; it is built once per inflated row and stored as its tag for reuse on
 * recycling.
 */
package com.talmerix.cloudmall.adapter;

import android.widget.TextView;

import com.talmerix.cloudmall.view.ScrollViewIncludeListView;

final class RevenueViewHolder {
	final TodayRevenueAdapter adapter;
	TextView totalPrice;
	TextView orderNumber;
	TextView payMethod;
	ScrollViewIncludeListView itemList;

	public RevenueViewHolder(TodayRevenueAdapter adapter, TextView totalPrice,
			TextView orderNumber, TextView payMethod,
			ScrollViewIncludeListView itemList) {
		this.adapter = adapter;
		this.totalPrice = totalPrice;
		this.orderNumber = orderNumber;
		this.payMethod = payMethod;
		this.itemList = itemList;
	}

}
