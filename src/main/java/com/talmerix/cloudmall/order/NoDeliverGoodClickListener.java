/*
 * Click handler that opens NoDeliverGoodActivity for result with request code 10, forwarding the
 * hosting RefundAndPriceDetail's order_id extra, then closes that activity's contact dialog when
 * one exists.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.view.View;

/**
 * 未发货
 * 
 */

class NoDeliverGoodClickListener implements View.OnClickListener {
	final RefundAndPriceDetail	activity;

	NoDeliverGoodClickListener(RefundAndPriceDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NoDeliverGoodActivity.class);
		intent.putExtra("order_id", activity.getIntent().getStringExtra("order_id"));
		activity.startActivityForResult(intent, 10);
		if (activity.contactDialog != null) {
			activity.contactDialog.dismiss();
		}

	}
}
