/*
 * Makes a tapped address row the selected one: it stores the row's position and the id from its
 * map as addressId, then redraws so ReturnInfoAdapter moves the mark.
 */
package com.talmerix.cloudmall.order;

import android.view.View;
import android.widget.AdapterView;

class ReturnedGoodsItemClickListener2 implements AdapterView.OnItemClickListener {

	final Activity_Returned_Goods activity;

	ReturnedGoodsItemClickListener2(Activity_Returned_Goods activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		activity.selectedIndex = position;

		activity.addressId = activity.infoList.get(position).get("id");

		activity.infoAdapter.notifyDataSetChanged();

	}
}
