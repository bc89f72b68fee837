/*
 * Opens the price dialog of the fragment held by the owning FilterItemClickListener3 whenever the
 * bound view is clicked.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class PriceDialogClickListener implements View.OnClickListener {

	final FilterItemClickListener3 owner;
	
	PriceDialogClickListener(FilterItemClickListener3 owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.fragment.showPriceDialog();
	}
}
