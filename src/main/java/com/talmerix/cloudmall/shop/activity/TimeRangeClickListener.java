/*
 * Confirms the shop-hours dialog of ShopSetingActivity. Both TimePicker values are formatted as
 * zero-padded HH:mm strings, saved on the activity and in shopVo, and shown as a start~end range,
 * then the dialog is cancelled.
 */
package com.talmerix.cloudmall.shop.activity;

import android.view.View;
import android.widget.TimePicker;

class TimeRangeClickListener implements View.OnClickListener {
	final ShopSetingActivity activity;
	
	private final TimePicker startPicker;
	private final TimePicker endPicker;
	
	TimeRangeClickListener(ShopSetingActivity activity, TimePicker startPicker, TimePicker endPicker){
		this.activity = activity;
		this.startPicker = startPicker;
		this.endPicker = endPicker;
	}

	@Override
	public void onClick(View v) {
		StringBuffer startTimeBuffer = new StringBuffer();
		StringBuffer endTimeBuffer = new StringBuffer();

		// Single digits get a leading zero: hour 9 becomes "09" and hour 14 stays "14". Minutes
		// and the end picker follow the same rule.
		String startHour = startPicker.getCurrentHour() < 10 ? "0" + startPicker.getCurrentHour()
				: String.valueOf(startPicker.getCurrentHour());

		String startMinute = startPicker.getCurrentMinute() < 10 ? "0" + startPicker.getCurrentMinute()
				: String.valueOf(startPicker.getCurrentMinute());
		
		String endHour = endPicker.getCurrentHour() < 10 ? "0" + endPicker.getCurrentHour() : String
				.valueOf(endPicker.getCurrentHour());

		String endMinute = endPicker.getCurrentMinute() < 10 ? "0" + endPicker.getCurrentMinute() : String
				.valueOf(endPicker.getCurrentMinute());

		activity.startTime = startTimeBuffer.append(startHour).append(":").append(startMinute).toString();
		activity.endTime = endTimeBuffer.append(endHour).append(":").append(endMinute).toString();// 保存修改后的值

		// For example, picking 9:05 and 22:30 displays "09:05~22:30".
		activity.shopHoursView.setText(new StringBuilder(String.valueOf(activity.startTime)).append("~").append(activity.endTime).toString());
		activity.timeDialog.cancel();

		// shopVo changes as soon as the picker is confirmed, whatever any later server reply says.
		// SettingResponseListener writes the same values again on "0".
		activity.shopVo.setShopStartTime(activity.startTime);// 动态设置店铺开始时间
		activity.shopVo.setShopEndTime(activity.endTime);// 动态设置店铺结束时间

	}
	
}
