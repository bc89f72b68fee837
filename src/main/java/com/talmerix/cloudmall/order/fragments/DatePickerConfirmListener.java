/*
 * Handles the confirm button of a date picker dialog. It formats the fragment's picker date as
 * year-month-day and stores it as the start or the end of the search range. The slot given at
 * construction picks which end is written.
 */
package com.talmerix.cloudmall.order.fragments;

import android.content.DialogInterface;
import android.util.Log;

import java.util.Calendar;

/**
 * @ClassName: DatePickerConfirmListener.java
 * @Description: 选择日期确定监听器
 */
class DatePickerConfirmListener implements android.content.DialogInterface.OnClickListener {
	final WaitDeliveryFragment fragment;
	/** 0开始时间1结束时间 */
	private final int dateSlot;

	DatePickerConfirmListener(WaitDeliveryFragment fragment, int dateSlot) {
		this.fragment = fragment;
		this.dateSlot = dateSlot;
	}

    @Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuffer minCalendar = new StringBuffer();
		// DatePicker months count from 0, so one is added before formatting. A month index of 2
		// becomes "03", and a day of 5 becomes "05" through the %02d padding.
		minCalendar.append(String.format("%d-%02d-%02d", fragment.datePicker.getYear(), 
				(fragment.datePicker.getMonth() + 1), fragment.datePicker.getDayOfMonth()));
		// The trailing space is kept in both the shown text and the stored value.
		minCalendar.append(" ");
		Log.i("1111", (fragment.datePicker.getMonth() + 1) + "----"
				+ fragment.calendar.get(Calendar.MONTH));
		// Slot 0 fills the start view and beginContent; any other slot value fills the end view
		// and endContent.
		if (dateSlot == 0) {
			fragment.startTimeView.setText(minCalendar);
			fragment.beginContent = minCalendar.toString();
		} else {
			fragment.endTimeView.setText(minCalendar);
			fragment.endContent = minCalendar.toString();
		}
		// The dialog is closed only after both the view and the field are updated.
		dialog.cancel();
	}
}
