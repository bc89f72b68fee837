package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;

import com.talmerix.cloudmall.openshop.FinishOrderdetail;

/**
 * Row click for status "4". Opens FinishOrderdetail with only order_id, read from adapter.orders
 * when tapped.
 */
class FinishOrderRowClickListener implements View.OnClickListener {

	private final int position;
	final UnfinishedOrderAdapter adapter;

	FinishOrderRowClickListener(UnfinishedOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, FinishOrderdetail.class);
		intent.putExtra("order_id", adapter.orders.get(position).get("order_id")
				.toString());
		adapter.context.startActivity(intent);
	}

}
