/*
 * Opens FinishOrderdetail when a completed-order row is tapped, passing order_id,
 * logistics_lowercase and invoice_no as string extras.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;

import com.talmerix.cloudmall.openshop.FinishOrderdetail;

class FinishOrderClickListener implements View.OnClickListener {

	private final int position;
	final FinishOrderAdapter adapter;

	FinishOrderClickListener(FinishOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The map is looked up in the adapter's current list at click time; the position must
		// still be valid there and all three keys non-null.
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
