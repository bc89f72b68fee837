/*
 * Long-press handler for goods rows that always returns false, so the press is not consumed and
 * normal handling continues.
 */
package com.talmerix.cloudmall.goods.adapter;

import android.view.View;

class GoodsLongClickListener implements View.OnLongClickListener {
	final GoodsAdapter adapter;
	
	GoodsLongClickListener(GoodsAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public boolean onLongClick(View v) {
		return false;
	}
	
}
