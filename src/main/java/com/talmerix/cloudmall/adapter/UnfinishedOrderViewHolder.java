/*
 * Stores the adapter and seven row views in package-private fields and does nothing else.
 * UnfinishedOrderAdapter reads and writes those fields directly when it binds a row.
 */
package com.talmerix.cloudmall.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmerix.cloudmall.view.ScrollViewIncludeListView;

/**
 * Set as the row tag by UnfinishedOrderAdapter.getView. A recycled row reads its views back from
 * here instead of searching again.
 */
final class UnfinishedOrderViewHolder {
	/**
	 * Adapter that created this holder. It is stored here but not read anywhere in this class.
	 */
	final UnfinishedOrderAdapter adapter;

	public UnfinishedOrderViewHolder(UnfinishedOrderAdapter parent,
			TextView totalNumView, TextView totalPriceView,
			TextView orderNumberView, TextView payMethodView,
			Button sendButton, ScrollViewIncludeListView itemListView,
			LinearLayout itemLayout) {
		super();
		this.adapter = parent;
		this.totalNumView = totalNumView;
		this.totalPriceView = totalPriceView;
		this.orderNumberView = orderNumberView;
		this.payMethodView = payMethodView;
		this.sendButton = sendButton;
		this.itemListView = itemListView;
		this.itemLayout = itemLayout;
	}

	/**
	 * Only the constructor assigns these fields here. They are package-private and not final, so
	 * the adapter may replace them.
	 */
	TextView totalNumView;
	TextView totalPriceView;
	TextView orderNumberView;
	TextView payMethodView;
	Button sendButton;
	ScrollViewIncludeListView itemListView;
	LinearLayout itemLayout;
}
