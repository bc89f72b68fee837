/*
 * Sends taps on goods lines in a status "1" row to the same NoPayOrderdetail screen as a tap on
 * the row itself.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.NoPayOrderdetail;

class NoPayItemClickListener implements AdapterView.OnItemClickListener {
	private final int position;
	final UnfinishedOrderAdapter adapter;

	NoPayItemClickListener(UnfinishedOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * chidposition is ignored: every goods line opens the whole order, chosen by the row position
	 * captured at bind time.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int chidposition,
			long id) {
		Intent intent = new Intent(adapter.context, NoPayOrderdetail.class);
		intent.putExtra("order_id", adapter.orders.get(position).get("order_id")
				.toString());
		intent.putExtra("TYPE", "not_pay");
		adapter.context.startActivity(intent);
	}

}
