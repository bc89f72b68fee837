/*
 * Confirm handler for the business-hours dialog. It reads the hour and minute from the start and
 * end pickers and formats each pair as zero-padded HH:mm into businessStartTime and
 * businessEndTime. It then shows both joined by a dash and cancels the dialog.
 */
package com.talmerix.cloudmall.openshop;

import android.view.View;
import android.widget.TimePicker;

class TimeRangeConfirmListener implements View.OnClickListener {
	private final TimePicker startPicker;
	private final TimePicker endPicker;
	final StoreInfoSettingActivity activity;
	TimeRangeConfirmListener(StoreInfoSettingActivity activity0, TimePicker startPicker0, TimePicker endPicker0) { 
		activity = activity0; startPicker = startPicker0; endPicker = endPicker0;
	}
	@Override
	public void onClick(View v) {
		StringBuffer date = new StringBuffer();
		StringBuffer endDate = new StringBuffer();
		// getCurrentHour returns 0 to 23 whatever the picker's display mode, so the stored times
		// are 24-hour.
		int hour = startPicker.getCurrentHour();// 获取TimePicker的时间
		int minute = startPicker.getCurrentMinute();
		int hour2 = endPicker.getCurrentHour();
		int minute2 = endPicker.getCurrentMinute();
		// Values under 10 get a leading zero; for example, 9:05 to 18:30 becomes "09:05-18:30".
		String hourTime = (hour < 10) ? "0" + hour : hour + "";
		String minuteTime = (minute < 10) ? "0" + minute : minute + "";
		String hourTime2 = (hour2 < 10) ? "0" + hour2 : hour2 + "";
		String minuteTime2 = (minute2 < 10) ? "0" + minute2 : minute2 + "";
		activity.businessStartTime = date.append(hourTime).append(":")
				.append(minuteTime).toString();
		activity.businessEndTime = endDate.append(hourTime2).append(":")
				.append(minuteTime2).toString();
		activity.businessTimeView.setText(activity.businessStartTime
				+ "-" + activity.businessEndTime);
		activity.timeDialog.cancel();
	}

}
