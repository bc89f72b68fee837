/*
 * Opens FinishOrderdetail with TYPE set to not_pay when an unfinished-order row with status "0" is
 * tapped.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;

import com.talmerix.cloudmall.openshop.FinishOrderdetail;

class FinishOrderNoPayClickListener implements View.OnClickListener {

	private final int position;
	final UnfinishedOrderAdapter adapter;

	FinishOrderNoPayClickListener(UnfinishedOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// Only order_id is read, so these orders need no logistics keys in their map.
		Intent intent = new Intent(adapter.context, FinishOrderdetail.class);
		intent.putExtra("order_id", adapter.orders.get(position).get("order_id")
				.toString());
		intent.putExtra("TYPE", "not_pay");
		adapter.context.startActivity(intent);
	}
}
