/*
 * Turns the date chosen in the fragment's DatePicker into text and stores it as the start or end
 * bound of a date search, then closes the dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.content.DialogInterface;
import android.util.Log;

import java.util.Calendar;

class DatePickClickListener implements android.content.DialogInterface.OnClickListener {
    final PriceFragment fragment;

    private final int dateType;   //0 开始时间，1 结束时间

    DatePickClickListener(PriceFragment fragment, int dateType) {
        this.fragment = fragment;
        this.dateType = dateType;
    }

    public void onClick(DialogInterface dialog, int which) {
        StringBuffer date = new StringBuffer();
        // DatePicker months count from zero, so one is added before formatting. Month and day are
        // padded to two digits, so month index 0 and day 5 end in -01-05 after the year, and a
        // space follows.
        date.append(String.format("%d-%02d-%02d", new Object[]{
                Integer.valueOf(fragment.datePicker.getYear()), Integer.valueOf(fragment.datePicker.getMonth() + 1), Integer.valueOf(fragment.datePicker.getDayOfMonth())
        }));
        date.append(" ");
        Log.i("1111", (new StringBuilder(String.valueOf(fragment.datePicker.getMonth()+1))).append("----").append(fragment.calendar.get(Calendar.MONTH)).toString());
        // Any dateType other than 0 is treated as the end date.
        if(dateType == 0) {
            fragment.startTimeView.setText(date);
            fragment.startContent = date.toString();
        } else
        {
            fragment.endTimeView.setText(date);
            fragment.endContent = date.toString();
        }
        dialog.cancel();
    }
}
