/*
 * Opens the fragment's date picker for the end date (slot 1). DatePickerConfirmListener stores the
 * chosen date in endContent.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

/**
 * @ClassName: SecondTabClickListener.java
 * @Description: 结束时间监听器
 */
class SecondTabClickListener implements View.OnClickListener {
	final WaitDeliveryFragment fragment;

	SecondTabClickListener(WaitDeliveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showDatePicker(1);
	}
}
