/*
 * Opens the wait-delivery order detail screen for a tapped row of the plain list once later pages
 * have been appended. WaitDeliveryListResponseListener installs it in place of
 * DetailItemClickListener, and the two behave the same. Order id and pid come from the fragment's
 * current orders.
 */
package com.talmerix.cloudmall.order.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.WaitDeliveryOrderdetail;

/**
 * @ClassName: DetailItemClickListener2.java
 */
class DetailItemClickListener2 implements AdapterView.OnItemClickListener {

	final WaitDeliveryListResponseListener listListener;

	DetailItemClickListener2(WaitDeliveryListResponseListener listListener) {
		this.listListener = listListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The pid is that of the tapped order's first product.
		Intent intent = new Intent();
		intent.putExtra("TYPE", "wait_delivery");
		// Position 1 maps to orders index 0, so appended rows still line up with the grown list.
		intent.putExtra("order_id",
				listListener.fragment.orders.get(position - 1).getOrderId());
		// The order must carry at least one product for get(0) to succeed.
		intent.putExtra("pid",
				listListener.fragment.orders.get(position - 1).getDetailProductVos().get(0).getPid());
		intent.setClass(listListener.fragment.getActivity(),
				WaitDeliveryOrderdetail.class);
		listListener.fragment.startActivity(intent);
	}

}
