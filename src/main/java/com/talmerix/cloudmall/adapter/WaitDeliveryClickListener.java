/*
 * Click handler that opens WaitDeliveryOrderdetail for the order at the position captured when it
 * was built, adding the order id and one extra chosen by the lock state.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Intent;
import android.view.View;

import com.talmerix.cloudmall.order.WaitDeliveryOrderdetail;

class WaitDeliveryClickListener implements View.OnClickListener {
	final UnfinishedOrderAdapter owner;
	private final int position;

	WaitDeliveryClickListener(UnfinishedOrderAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// An isLock equal to the string "0" opens as a current order via isNowOrder; every other
		// value, including "1", marks the detail as locked.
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
