/*
 * Plain holder for the views of one order row. The constructor copies the adapter and sixteen
 * views into package-private fields. OrderGoodsAdapter reads those fields directly when it binds a
 * row.
 */
package com.talmerix.cloudmall.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one order_list_data_2 row so a recycled row skips findViewById.
 * OrderGoodsAdapter.getView stores it as the row's tag.
 */
final class OrderGoodsHolder {

	final OrderGoodsAdapter adapter;

	ImageView imgCommodity;
	TextView txGoodDescribe;
	TextView txUnitPricer;
	TextView txNumber;
	TextView txColor;
	TextView txNumber1;
	TextView txTotalPrice;
	TextView txPayFor;
	TextView txDeliverGood;
	TextView txReceive;
	TextView btDeliverGood;

	/**
	 * These are kept as general layout and View types; the holder only stores the references and
	 * sets nothing on them.
	 */
	RelativeLayout rlGood2;
	RelativeLayout rlGood3;

	View view2;
	View view3;
	View view4;

	/**
	 * The argument order must match the adapter's call. Several neighbouring parameters are all
	 * TextView, so swapping two of them still compiles and only shows up as wrong text.
	 */
	public OrderGoodsHolder(OrderGoodsAdapter adapter, ImageView imgCommodity,
			TextView txGoodDescribe, TextView txUnitPricer, TextView txNumber,
			TextView txColor, TextView txNumber1, TextView txTotalPrice,
			TextView txPayFor, TextView txDeliverGood, TextView txReceive,
			TextView btDeliverGood, RelativeLayout rlGood2, RelativeLayout rlGood3,
			View view2, View view3, View view4) {
		super();
		this.adapter = adapter;
		this.imgCommodity = imgCommodity;
		this.txGoodDescribe = txGoodDescribe;
		this.txUnitPricer = txUnitPricer;
		this.txNumber = txNumber;
		this.txColor = txColor;
		this.txNumber1 = txNumber1;
		this.txTotalPrice = txTotalPrice;
		this.txPayFor = txPayFor;
		this.txDeliverGood = txDeliverGood;
		this.txReceive = txReceive;
		this.btDeliverGood = btDeliverGood;
		this.rlGood2 = rlGood2;
		this.rlGood3 = rlGood3;
		this.view2 = view2;
		this.view3 = view3;
		this.view4 = view4;
	}

}
