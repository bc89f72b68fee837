/*
 * When a courier entry is tapped in a list, copies that entry's label, type and code into
 * Activity_Deliver_Good's fields and closes the activity's dialog.
 */
package com.talmerix.cloudmall.order;

import android.view.View;
import android.widget.AdapterView;

class DeliverGoodItemClickListener implements AdapterView.OnItemClickListener{
	final Activity_Deliver_Good activity;
	DeliverGoodItemClickListener(Activity_Deliver_Good activity){
		this.activity = activity;
	}
	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes logisticsList directly, so the list's rows must be in the
		// same order as logisticsList.
		activity.logisticsText.setText(activity.logisticsList.get(position).getLabel());
		activity.selectedLogisticsName = activity.logisticsList.get(position).getType();
		activity.logisticsName = activity.logisticsList.get(position).getLabel();
		activity.logisticsCode = activity.logisticsList.get(position).getCode();
		// The dialog is dismissed without a null check, so it must exist whenever this listener
		// fires.
		activity.dialog.dismiss();
		
	}

}
