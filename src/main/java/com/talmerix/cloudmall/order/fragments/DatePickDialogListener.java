/*
 * Writes the date chosen in the fragment's datePicker into the start or end field when the dialog
 * button is pressed. The text goes to the matching view and to startContent or endContent, which
 * PriceRangeConfirmClickListener later puts into the search box. The dialog is then cancelled.
 */
package com.talmerix.cloudmall.order.fragments;

import android.content.DialogInterface;
import android.util.Log;

class DatePickDialogListener implements DialogInterface.OnClickListener {
    final RefundFragment fragment;
    private final int pickerTarget;

    DatePickDialogListener(RefundFragment fragment, int pickerTarget) {
        this.fragment = fragment;
        this.pickerTarget = pickerTarget;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringBuffer date = new StringBuffer();
        // getMonth() is zero-based, hence +1; %02d pads, so month index 8 becomes 09. A trailing
        // space follows the date.
        date.append(String.format("%d-%02d-%02d", new Object[]{Integer.valueOf(this.fragment.datePicker.getYear()), Integer.valueOf(this.fragment.datePicker.getMonth() + 1), Integer.valueOf(this.fragment.datePicker.getDayOfMonth())}));
        date.append(" ");
        Log.i("1111", String.valueOf(this.fragment.datePicker.getMonth() + 1) + "----" + this.fragment.calendar.get(2));
        // 0 picks the start date, anything else the end date
        if(this.pickerTarget == 0) {
            this.fragment.startTimeView.setText(date);
            this.fragment.startContent = date.toString();
        }
        else {
            this.fragment.endTimeView.setText(date);
            this.fragment.endContent = date.toString();
        }

        dialog.cancel();
    }
}
