/*
 * Handles the refuse button on a refund detail screen by opening RefuseReturnActivity. It passes
 * the order and refund ids copied from the current activity's launching intent and awaits the
 * result under request code 10, the same code the agree buttons use.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.view.View;

/**
 * 拒绝退款/退货按钮监听方法
 */
class RefuseReturnClickListener2 implements
		View.OnClickListener {
	/**
	 * 外部类
	 */
	final RefundDetailListener parent;

	RefuseReturnClickListener2(RefundDetailListener parent) {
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
