/*
 * Caches the six views of a goods row for FinishOrderItemAdapter; they are set once after
 * inflation and read back from the tag on reuse.
 */
package com.talmerix.cloudmall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class OrderItemViewHolder {

	final FinishOrderAdapter adapter;

	public OrderItemViewHolder(FinishOrderAdapter parent) {
		this.adapter = parent;
	}

	TextView priceText;
	TextView nameText;
	TextView numText;
	TextView colorsText;
	TextView statusText;
	ImageView image;
}
