/*
 * Click handler that asks NotPayFragment to show its date picker with argument 1, where
 * FirstTabClickListener2 passes 0.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class SecondTabClickListener2 implements
		OnClickListener {

	final NotPayFragment fragment;

	SecondTabClickListener2(NotPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.showDatePicker(1);
	}
}
