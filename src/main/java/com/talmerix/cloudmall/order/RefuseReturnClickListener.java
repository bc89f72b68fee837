/*
 * Click handler for the disagree button on a return request: it opens RefuseReturnActivity for
 * result with request code 10, marking TYPE as "refund" and forwarding order_id and refund_id from
 * the hosting activity's intent.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.view.View;

/**
 * 拒绝退货
 * 
 */

class RefuseReturnClickListener implements View.OnClickListener {
	final RefundDetailListener	parent;

	RefuseReturnClickListener(RefundDetailListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent refuseReturn = new Intent();
		refuseReturn.setClass(parent.activity, RefuseReturnActivity.class);
		refuseReturn.putExtra("TYPE", "refund");
		refuseReturn.putExtra("order_id", parent.activity.getIntent().getStringExtra("order_id"));
		refuseReturn.putExtra("refund_id", parent.activity.getIntent().getStringExtra("refund_id"));
		parent.activity.startActivityForResult(refuseReturn, 10);
	}
}
