package com.talmerix.cloudmall.order.adapter;

import android.content.Intent;
import android.view.View;

import com.talmerix.cloudmall.order.NoPayOrderdetail;

/**
 * Handles a row click for an unpaid order. It sends TYPE "not_pay", the pid of the order's first
 * product and the order's id.
 */
class NoPayOrderClickListener implements android.view.View.OnClickListener {

	final OrderListAdapter adapter;
	private final int position;
	NoPayOrderClickListener(OrderListAdapter adapter,  int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, NoPayOrderdetail.class);
		intent.putExtra("TYPE", "not_pay");
		intent.putExtra("pid", adapter.orders.get(position).getDetailProductVos().get(0).getPid());
		intent.putExtra("order_id", adapter.orders.get(position).getOrderId());
		adapter.context.startActivity(intent);
		
	}
}
