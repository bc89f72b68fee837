/*
 * Writes the date chosen in the fragment's date picker into either its start or end field, both on
 * screen and in beginContent or endContent, then closes the dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.content.DialogInterface;
import android.util.Log;

import java.util.Calendar;

class DatePickerClickListener implements DialogInterface.OnClickListener {
	private final int dateTarget;

	final WaitReceiptFrgament fragment;

	DatePickerClickListener(WaitReceiptFrgament fragment, int dateTarget) {
		this.fragment = fragment;
		this.dateTarget = dateTarget;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuffer sb = new StringBuffer();
		// DatePicker months count from zero, hence the +1; the third month, fifth day gives the
		// year followed by -03-05, and a space is appended after it.
		sb.append(String.format("%d-%02d-%02d", fragment.datePicker.getYear(),
				fragment.datePicker.getMonth() + 1, fragment.datePicker
						.getDayOfMonth()));
		sb.append(" ");
		Log.i("1111", fragment.datePicker.getMonth() + 1+ "----"+ fragment.calendar.get(Calendar.MONTH));
		// Target 0 fills the start date; every other value fills the end date.
		if (dateTarget == 0) {
			fragment.startTimeView.setText(sb);
			fragment.beginContent = sb.toString();
		} else {
			fragment.endTimeView.setText(sb);
			fragment.endContent = sb.toString();
		}
		dialog.cancel();
	}
}
