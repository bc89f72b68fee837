/*
 * Opens NoPayOrderdetail with TYPE set to not_pay when a status "1" row of the unfinished-order
 * list is tapped.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;

import com.talmerix.cloudmall.order.NoPayOrderdetail;

class NoPayClickListener implements View.OnClickListener {

	private final int position;
	final UnfinishedOrderAdapter adapter;

	NoPayClickListener(UnfinishedOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only order_id is read, so no logistics keys are needed. The position is resolved against
		// the adapter's list at click time.
		Intent intent = new Intent(adapter.context, NoPayOrderdetail.class);
		intent.putExtra("order_id", adapter.orders.get(position).get("order_id")
				.toString());
		intent.putExtra("TYPE", "not_pay");
		adapter.context.startActivity(intent);
	}
}
