/*
 * Opens the waiter operation dialog when a row of the waiter list is long-pressed. It looks up the
 * WaiterVo at that row through the list's WaiterAdapter and passes the row position along with it.
 */
package com.talmerix.cloudmall.shop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.shop.adapter.WaiterAdapter;
import com.talmerix.cloudmall.vo.WaiterVo;

class WaiterItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ShopWaiterManagerActivity activity;

	WaiterItemLongClickListener(ShopWaiterManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		final WaiterVo waiterVo = ((WaiterAdapter) parent.getAdapter())
				.getWaiter(position);
		activity.showOperationDialog(waiterVo, position);
		// Returning false reports the long press as not consumed.
		return false;
	}
}
