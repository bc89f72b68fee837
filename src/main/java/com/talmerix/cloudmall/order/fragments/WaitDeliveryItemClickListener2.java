/*
 * Opens the wait-delivery order detail screen for a tapped search result once further pages have
 * been appended. SearchResponseListener2 sets it in place of WaitDeliveryItemClickListener, and
 * the tap handling is the same.
 */
package com.talmerix.cloudmall.order.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.WaitDeliveryOrderdetail;

/**
 * @ClassName: WaitDeliveryItemClickListener2.java
 */
class WaitDeliveryItemClickListener2 implements AdapterView.OnItemClickListener {

	final SearchResponseListener2 searchListener;

	WaitDeliveryItemClickListener2(SearchResponseListener2 searchListener) {
		this.searchListener = searchListener;
	}

	/**
	 * Rows map to orders by position. The pid is that of the tapped order's first product.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("TYPE", "wait_delivery");
		// Position 1 reads orders index 0, so rows of appended pages still map onto the grown
		// list.
		intent.putExtra("order_id",
				searchListener.fragment.orders.get(position - 1).getOrderId());
		intent.putExtra("pid",
				searchListener.fragment.orders.get(position - 1).getDetailProductVos().get(0).getPid());
		intent.setClass(searchListener.fragment.getActivity(),
				WaitDeliveryOrderdetail.class);
		// The fragment must still be attached, because the intent uses its activity.
		searchListener.fragment.startActivity(intent);
	}

}
