/*
 * Item click listener owned by a NotPayResponseListener whose click method is empty, so taps on
 * rows do nothing while it is installed.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

//item的点击监听器。
class EmptyNotPayItemClickListener implements
		OnItemClickListener {

	final NotPayResponseListener owner;

	EmptyNotPayItemClickListener(NotPayResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id_long) {

	}
}
