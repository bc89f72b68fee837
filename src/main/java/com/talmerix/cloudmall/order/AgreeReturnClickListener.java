/*
 * Handles the agree button on a refund detail screen. It opens AgreeReturnActivity with the refund
 * price from the activity's payInfo, plus the order and refund ids copied from the activity's own
 * launching intent. The result is awaited under request code 10.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.view.View;

/**
 * 同意退款/退货按钮监听方法
 */
class AgreeReturnClickListener implements
		View.OnClickListener {
	/**
	 * 外部类
	 */
	final RefundDetailListener parent;

	AgreeReturnClickListener(
			RefundDetailListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(parent.activity, AgreeReturnActivity.class);
		intent.putExtra("TYPE", "AgreeReturn");
		intent.putExtra("refund_price", parent.activity.payInfo.getRefundPrice());
		intent.putExtra("order_id", parent.activity.getIntent()
				.getStringExtra("order_id"));
		intent.putExtra("refund_id", parent.activity.getIntent()
				.getStringExtra("refund_id"));
		parent.activity.startActivityForResult(intent, 10);
	}
}
