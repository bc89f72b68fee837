/*
 * Turns a tap on any goods line inside a completed-order row into opening FinishOrderdetail for
 * the whole order.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.openshop.FinishOrderdetail;

class FinishOrderItemClickListener implements AdapterView.OnItemClickListener {

	private final int position;
	final FinishOrderAdapter adapter;

	FinishOrderItemClickListener(FinishOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * The tapped line's index (chidposition) is ignored. The order comes from the row position
	 * captured at bind time, and order_id, logistics_lowercase and invoice_no must be non-null.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int chidposition,
			long id) {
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
