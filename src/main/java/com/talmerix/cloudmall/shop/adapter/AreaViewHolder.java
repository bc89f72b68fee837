/*
 * Caches a row's label view so AreaAdapter can reuse it from the row's tag.
 */
package com.talmerix.cloudmall.shop.adapter;

import android.widget.TextView;

class AreaViewHolder {
	final AreaAdapter adapter;
	TextView label;
	
	AreaViewHolder(AreaAdapter adapter){
		this.adapter = adapter;
	}
}
