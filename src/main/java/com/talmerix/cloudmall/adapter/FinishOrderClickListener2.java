/*
 * Opens the FinishOrderdetail screen for the owner's order at a fixed position when any row of an
 * inner list is tapped, passing that order's id, logistics and invoice values as string extras.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.openshop.FinishOrderdetail;

class FinishOrderClickListener2 implements AdapterView.OnItemClickListener {
	final UnfinishedOrderAdapter owner;
	private final int position;

	FinishOrderClickListener2(UnfinishedOrderAdapter owner , int position) {
		this.owner = owner;
		this.position=position;

	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(owner.context, FinishOrderdetail.class);
		intent.putExtra("order_id", owner.orders.get(position).get("order_id").toString());
		intent.putExtra("logistics_lowercase", owner.orders.get(position).get("logistics_lowercase").toString());
		intent.putExtra("invoice_no", owner.orders.get(position).get("invoice_no").toString());
		owner.context.startActivity(intent);
	}
}
