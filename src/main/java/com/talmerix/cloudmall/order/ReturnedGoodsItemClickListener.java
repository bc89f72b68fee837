/*
 * Records the tapped address as the return address by storing its index and "id" value in
 * ReturnedGoodsActivity. It then redraws the list so AddressListAdapter marks the new row.
 */
package com.talmerix.cloudmall.order;

import android.view.View;
import android.widget.AdapterView;

/**
 * 退货时地址列表选择方法
 */

class ReturnedGoodsItemClickListener implements AdapterView.OnItemClickListener {

	final ReturnedGoodsActivity activity;

	ReturnedGoodsItemClickListener(ReturnedGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

		activity.selectedPosition = i;// 选择的位置
		activity.addressId = activity.addressItems.get(i).get("id");
		// 数据改变，通知界面显示
		activity.addressAdapter.notifyDataSetChanged();

	}

}
