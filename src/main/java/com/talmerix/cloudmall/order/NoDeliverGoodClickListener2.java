/*
 * Opens NoDeliverGoodActivity for the order shown by WaitDeliveryOrderdetail and closes that
 * activity's dialog if present. It mirrors the deliver button but uses request code 10 instead of
 * 11, so the two results arrive under different codes.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.view.View;

/**
 * 不能发货按钮监听器
 */
class NoDeliverGoodClickListener2 implements
		View.OnClickListener {
	/**
	 * 当前activity
	 */
	final WaitDeliveryOrderdetail activity;

	/**
	 * @param activity 当前activity
	 * */
	NoDeliverGoodClickListener2(WaitDeliveryOrderdetail activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity,
				NoDeliverGoodActivity.class);
		intent.putExtra("order_id", activity.getIntent()
				.getStringExtra("order_id"));
		// As with delivery, only the presence of isNowOrder is forwarded, always as the fixed text
		// "isNowOrder".
		if (activity.getIntent().hasExtra("isNowOrder")) {
			intent.putExtra("isNowOrder", "isNowOrder");
		}
		activity.startActivityForResult(intent, 10);
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
	}
}
