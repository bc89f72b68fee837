/*
 * Serves the logistics button of an unfinished-order row and sends the user to the completed-order
 * detail screen with the same extras as the row click.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;

import com.talmerix.cloudmall.openshop.FinishOrderdetail;

/**
 * Logistics button for status "4". Opens FinishOrderdetail with order_id and the logistics pair,
 * read at click time.
 */
class FinishOrderDetailClickListener implements View.OnClickListener {

	private final int position;
	final UnfinishedOrderAdapter adapter;

	FinishOrderDetailClickListener(UnfinishedOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// toString on any missing value throws NullPointerException before the activity starts,
		// and the captured position must still index the adapter's list.
		Intent intent = new Intent(adapter.context, FinishOrderdetail.class);
		intent.putExtra("order_id", adapter.orders.get(position).get("order_id")
				.toString());
		intent.putExtra("logistics_lowercase", adapter.orders.get(position)
				.get("logistics_lowercase").toString());
		intent.putExtra("invoice_no", adapter.orders.get(position).get("invoice_no")
				.toString());
		adapter.context.startActivity(intent);
	}

}
