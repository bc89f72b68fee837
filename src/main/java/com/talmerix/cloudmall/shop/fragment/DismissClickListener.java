/*
 * Click handler that closes the dialog it was built with; each click only calls dismiss on that
 * dialog.
 */
package com.talmerix.cloudmall.shop.fragment;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

	private final Dialog dialog;
	final ShopHomeFragment fragment;

	DismissClickListener(ShopHomeFragment ShopHomeFragment, Dialog dialog) {
		this.fragment = ShopHomeFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {		
		dialog.dismiss();
	}
}
