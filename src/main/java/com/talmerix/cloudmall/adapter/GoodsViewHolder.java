/*
 * Caches the four text views and the image of one goods row so a recycled row skips findViewById
 * lookups.
 */
package com.talmerix.cloudmall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder {
	final UnfinishedOrderAdapter owner;
	public GoodsViewHolder(UnfinishedOrderAdapter owner) {
		this.owner = owner;
	}

	TextView name;
	TextView price;
	TextView count;
	TextView specs;
	ImageView image;
}
