/*
 * Opens RefuseReturnActivity with the order and refund ids from the current activity's intent,
 * awaiting the result under request code 10, exactly as RefuseReturnClickListener2 does.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.view.View;

class RefuseReturnRetryClickListener implements
		View.OnClickListener {
	/**
	 * 外部类
	 */
	final RefundDetailListener parent;

	RefuseReturnRetryClickListener(
			RefundDetailListener parent) {
		this.parent = parent;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("order_id", parent.activity.getIntent()
				.getStringExtra("order_id"));
		intent.putExtra("refund_id", parent.activity.getIntent()
				.getStringExtra("refund_id"));
		intent.setClass(parent.activity, RefuseReturnActivity.class);
		parent.activity.startActivityForResult(intent, 10);
	}
}
