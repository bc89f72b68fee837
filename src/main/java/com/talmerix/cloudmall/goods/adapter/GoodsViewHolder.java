/*
 * Holds the picture, text fields and three shelf buttons of one goods row, found once at inflation
 * and reused on every bind of a recycled row.
 */
package com.talmerix.cloudmall.goods.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	final GoodsAdapter adapter;
	ImageView pictureView;
	TextView priceText;
	TextView inventoryText;
	TextView titleText;
	TextView introText;
	TextView statusText;
	
	Button removeButton;
	Button addButton;
	Button editButton;
	
	GoodsViewHolder(GoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
