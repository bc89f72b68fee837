/*
 * Holds the price, name, quantity, status and image views of one goods row, plus the
 * TodayRevenueAdapter passed to it.
 */
package com.talmerix.cloudmall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
	
	final TodayRevenueAdapter owner;
	
	public ItemViewHolder(TodayRevenueAdapter todayRevenueAdapter){
		this.owner = todayRevenueAdapter;
	}
	
	TextView priceText;
	TextView nameText;
	TextView numText;
	TextView statusText;
	ImageView image;
}
