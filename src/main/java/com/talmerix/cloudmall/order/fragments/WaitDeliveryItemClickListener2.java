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
	 * Rows map to orders by position. The pid comes from categoryNames at that position, which
	 * counts products, not orders.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("TYPE", "wait_delivery");
		intent.putExtra("order_id",
				searchListener.fragment.orders.get(position - 1).getOrderId());
		intent.putExtra("pid",
				searchListener.fragment.categoryNames.get(position - 1));
		intent.setClass(searchListener.fragment.getActivity(),
				WaitDeliveryOrderdetail.class);
		searchListener.fragment.startActivity(intent);
	}

}
