/*
 * Opens WaitDeliveryOrderdetail for the owner's order at the captured position when any row of an
 * inner list is tapped. It sends the order id plus either an isNowOrder or an IsLock extra.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.WaitDeliveryOrderdetail;

class WaitDeliveryItemClickListener implements AdapterView.OnItemClickListener {
	final UnfinishedOrderAdapter owner;
	private final int position;

	WaitDeliveryItemClickListener(UnfinishedOrderAdapter owner,
			int position) {
		this.owner = owner;
		this.position = position;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (owner.orders.get(position).get("isLock").equals("0")) {
			Intent intent = new Intent(owner.context, WaitDeliveryOrderdetail.class);
			intent.putExtra("order_id", owner.orders.get(position)
					.get("order_id").toString());
			intent.putExtra("isNowOrder", "isNowOrder");
			owner.context.startActivity(intent);

		} else {
			Intent intent = new Intent(owner.context, WaitDeliveryOrderdetail.class);
			intent.putExtra("order_id", owner.orders.get(position).get("order_id")
					.toString());
			intent.putExtra("IsLock", "true");
			owner.context.startActivity(intent);
		}
	}
}
