/*
 * Handles taps on goods lines in a status "3" row; every line opens WaitReceiptOrderdetail for the
 * whole order, as the row click does.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.WaitReceiptOrderdetail;

class WaitReceiptRowItemClickListener implements AdapterView.OnItemClickListener {
	private final int position;
	final UnfinishedOrderAdapter adapter;

	WaitReceiptRowItemClickListener(UnfinishedOrderAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * chidposition and id are ignored. order_id, logistics_lowercase and invoice_no come from the
	 * row position captured at bind time and must all be non-null.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int chidposition,
			long id) {
		Intent intent = new Intent(adapter.context, WaitReceiptOrderdetail.class);
		intent.putExtra("order_id", adapter.orders.get(position).get("order_id")
				.toString());
		intent.putExtra("logistics_lowercase", adapter.orders.get(position)
				.get("logistics_lowercase").toString());
		intent.putExtra("invoice_no", adapter.orders.get(position).get("invoice_no")
				.toString());
		adapter.context.startActivity(intent);
	}

}
