/*
 * Installed on the search box for the price type, where the box takes no focus, so a tap opens the
 * fragment's price dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class PriceFilterClickListener2 implements View.OnClickListener {
	final FilterItemClickListener2 parentListener;

	PriceFilterClickListener2(FilterItemClickListener2 parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {
		parentListener.fragment.showPriceDialog();
	}
}
