/*
 * Set on the search field when the price search type is chosen, so a tap opens the fragment's
 * price range dialog instead of editing text.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class PriceFilterClickListener implements View.OnClickListener {
	final SearchItemClickListener itemListener;

	PriceFilterClickListener(SearchItemClickListener listener) {
		this.itemListener = listener;
	}

	@Override
	public void onClick(View v) {
		itemListener.waitDeliveryFragment.showPriceDialog();

	}

}
