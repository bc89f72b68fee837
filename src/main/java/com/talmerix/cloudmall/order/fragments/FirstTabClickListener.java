/*
 * Opens the fragment's date picker for the start date (slot 0). DatePickerConfirmListener then
 * writes the chosen date to beginContent.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

/**
 * @ClassName: FirstTabClickListener.java
 * @Description: 开始时间监听器
 */
class FirstTabClickListener implements View.OnClickListener {
	final WaitDeliveryFragment fragment;

	FirstTabClickListener(WaitDeliveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showDatePicker(0);
	}
}
