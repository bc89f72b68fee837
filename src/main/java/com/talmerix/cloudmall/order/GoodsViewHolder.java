package com.talmerix.cloudmall.order;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one goods row of WaitReceiptGoodsAdapter so a recycled row skips
 * findViewById.
 */
final class GoodsViewHolder {
	final WaitReceiptOrderdetail activity;

	ImageView imageView;
	TextView nameView;
	TextView priceView;
	TextView numView;
	TextView colorView;
	TextView codeView;

	GoodsViewHolder(WaitReceiptOrderdetail activity, ImageView imageView, TextView nameView,
			TextView priceView, TextView numView, TextView colorView, TextView codeView) {
		this.activity = activity;
		this.imageView = imageView;
		this.nameView = nameView;
		this.priceView = priceView;
		this.numView = numView;
		this.colorView = colorView;
		this.codeView = codeView;
	}
}
