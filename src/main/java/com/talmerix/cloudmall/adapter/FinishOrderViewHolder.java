/*
 * Caches the five views of a completed-order row so FinishOrderAdapter.getView finds them once per
 * inflated row and reads them from the view tag on reuse.
 */
package com.talmerix.cloudmall.adapter;

import android.widget.TextView;

import com.talmerix.cloudmall.view.ScrollViewIncludeListView;

final class FinishOrderViewHolder {
	/**
	 * The view fields below are set only by the constructor.
	 */
	final FinishOrderAdapter adapter;

	public FinishOrderViewHolder(FinishOrderAdapter parent,
			TextView totalNumView, TextView totalPriceView,
			TextView orderNumberView, TextView payMethodView,
			ScrollViewIncludeListView itemListView) {
		super();
		this.adapter = parent;
		this.totalNumView = totalNumView;
		this.totalPriceView = totalPriceView;
		this.orderNumberView = orderNumberView;
		this.payMethodView = payMethodView;
		this.itemListView = itemListView;
	}

	TextView totalNumView;
	TextView totalPriceView;
	TextView orderNumberView;
	TextView payMethodView;
	ScrollViewIncludeListView itemListView;
}
