package com.talmerix.cloudmall.goods.adapter;

import android.widget.TextView;

/**
 * Caches the text view of one category row so a recycled row skips the lookup.
 */
class CategoryViewHolder {
	final CategoryAdapter adapter;
	TextView categoryText;
	
	CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
