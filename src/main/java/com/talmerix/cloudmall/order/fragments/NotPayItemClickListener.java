/*
 * Item click listener that NotPayResponseListener installs on the order list; a tap starts
 * NoPayOrderdetail with TYPE, pid and order_id extras.
 */
package com.talmerix.cloudmall.order.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talmerix.cloudmall.order.NoPayOrderdetail;

//item的点击监听器。
class NotPayItemClickListener implements
		OnItemClickListener {

	final NotPayResponseListener owner;

	NotPayItemClickListener(NotPayResponseListener owner) {
		this.owner = owner;
	}

	/**
	 * Opens the order detail screen for the order at position, with the pid of its first product.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id_long) {
		Intent intent = new Intent();
		intent.setClass(this.owner.fragment.getActivity(), NoPayOrderdetail.class);
		intent.putExtra("TYPE", "not_pay");
		// orders is read at position - 1, so list position 1 maps to orders.get(0); the order
		// needs at least one product for get(0).
		intent.putExtra("pid", this.owner.fragment.orders.get(position - 1).getDetailProductVos().get(0).getPid());
		intent.putExtra("order_id", this.owner.fragment.orders.get(position - 1).getOrderId());
		this.owner.fragment.startActivity(intent);
	}
}
