/*
 * Click handler for the agree button on a return request: it opens ReturnedGoodsActivity for
 * result with request code 10, forwarding order_id and refund_id from the hosting activity's
 * intent.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.view.View;

/**
 * 同意退货
 * 
 */

class ReturnedGoodsClickListener implements View.OnClickListener {
	final RefundDetailListener	parent;

	ReturnedGoodsClickListener(RefundDetailListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent returnedGoods = new Intent(parent.activity, ReturnedGoodsActivity.class);
		returnedGoods.putExtra("order_id", parent.activity.getIntent().getStringExtra("order_id"));
		returnedGoods.putExtra("refund_id", parent.activity.getIntent().getStringExtra("refund_id"));
		parent.activity.startActivityForResult(returnedGoods, 10);
	}
}
