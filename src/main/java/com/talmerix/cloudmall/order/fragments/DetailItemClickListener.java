package com.talmerix.cloudmall.order.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.WaitDeliveryOrderdetail;

/**
 * @ClassName: DetailItemClickListener.java
 */
class DetailItemClickListener implements AdapterView.OnItemClickListener {

	final WaitDeliveryListResponseListener listListener;

	DetailItemClickListener(WaitDeliveryListResponseListener listListener) {
		this.listListener = listListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row position indexes orders and categoryNames alike. categoryNames has one entry per
		// product, so with multi-product orders a row can get another order's pid.
		Intent intent = new Intent();
		intent.putExtra("TYPE", "wait_delivery");
		intent.putExtra("order_id",
				listListener.fragment.orders.get(position - 1).getOrderId());
		intent.putExtra("pid",
				listListener.fragment.categoryNames.get(position - 1));
		intent.setClass(listListener.fragment.getActivity(),
				WaitDeliveryOrderdetail.class);
		listListener.fragment.startActivity(intent);
	}

}
