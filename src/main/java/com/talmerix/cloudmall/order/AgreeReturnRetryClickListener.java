/*
 * Opens AgreeReturnActivity for a refund, passing the refund price and the order and refund ids
 * read from the current screen's intent. It waits for the result under request code 10, the same
 * request and extras that AgreeReturnClickListener sends.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.view.View;

/**
 * 同意退款/退货按钮监听方法
 */
class AgreeReturnRetryClickListener implements
		View.OnClickListener {
	/**
	 * 外部类
	 */
	final RefundDetailListener parent;

	AgreeReturnRetryClickListener(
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
