/*
 * Opens WaitReceiptOrderdetail when a status "3" row is tapped outside its button and goods lines,
 * with the same extras as the button.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;

import com.talmerix.cloudmall.order.WaitReceiptOrderdetail;

class WaitReceiptRowClickListener implements View.OnClickListener {

	private final int position;
	final UnfinishedOrderAdapter adapter;

	WaitReceiptRowClickListener(UnfinishedOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// The extras come from whatever list the adapter holds when tapped, not when the row was
		// bound, so the captured position must still be in range.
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
