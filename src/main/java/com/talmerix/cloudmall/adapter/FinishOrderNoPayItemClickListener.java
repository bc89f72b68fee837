/*
 * Handles a tap on a goods line in a status "0" row, opening the same screen with the same extras
 * as the row click.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.openshop.FinishOrderdetail;

class FinishOrderNoPayItemClickListener implements AdapterView.OnItemClickListener {
	private final int position;
	final UnfinishedOrderAdapter adapter;

	FinishOrderNoPayItemClickListener(UnfinishedOrderAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * The tapped line's index and id are unused. Only order_id is read, and the order of the two
	 * putExtra calls does not change the intent.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int chidposition,
			long id) {
		Intent intent = new Intent(adapter.context, FinishOrderdetail.class);
		intent.putExtra("TYPE", "not_pay");
		intent.putExtra("order_id", adapter.orders.get(position).get("order_id")
				.toString());
		adapter.context.startActivity(intent);
	}

}
