/*
 * Confirm handler for the three-wheel picker dialog. It closes the dialog, reads each wheel
 * adapter's text at the index stored in the activity, and shows the three values in the
 * arrival-time view joined by slashes.
 */
package com.talmerix.cloudmall.openshop;

import android.view.View;

class AreaConfirmListener implements View.OnClickListener {
	final StoreInfoSettingActivity activity;
	AreaConfirmListener(StoreInfoSettingActivity activity) {this.activity = activity;}
	@Override
	public void onClick(View v) {
		activity.wheelDialog.dismiss();
		// The indexes are written by the wheel scroll listeners when scrolling ends, so a wheel
		// that was never scrolled keeps its earlier index.
		activity.selectedDay = (String) activity.dayAdapter.getItemText(activity.dayIndex);
		activity.selectedHour = (String) activity.hourAdapter.getItemText(activity.hourIndex);
		activity.selectedMinute = (String) activity.minuteAdapter.getItemText(activity.minuteIndex);
		activity.arrivalTimeView.setText(activity.selectedDay
				+ "/" + activity.selectedHour
				+ "/" + activity.selectedMinute);
	}

}
