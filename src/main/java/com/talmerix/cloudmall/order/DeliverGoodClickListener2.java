/*
 * Opens DeliverGoodActivity for the order shown by WaitDeliveryOrderdetail and expects its result
 * under request code 11. It then closes the activity's dialog if one is open.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.view.View;

/**
 * 确认发货按钮监听器
 */
class DeliverGoodClickListener2 implements
		View.OnClickListener {
	/**
	 * 当前activity
	 */
	final WaitDeliveryOrderdetail activity;

	/**
	 * @param activity 当前activity
	 * */
	DeliverGoodClickListener2(WaitDeliveryOrderdetail activity) {
		this.activity = activity;
	}

	public void onClick(View view) {

		Intent intent = new Intent(activity,
				DeliverGoodActivity.class);
		intent.putExtra("order_id", activity.getIntent()
				.getStringExtra("order_id"));
		// Only the presence of isNowOrder is forwarded. The new extra always carries the fixed
		// text "isNowOrder", not the incoming value.
		if (activity.getIntent().hasExtra("isNowOrder")) {
			intent.putExtra("isNowOrder", "isNowOrder");
		}
		activity.startActivityForResult(intent, 11);
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
	}
}
