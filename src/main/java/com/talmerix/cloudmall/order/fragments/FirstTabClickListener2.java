/*
 * Click handler that asks the NotPayFragment to show its date picker with argument 0, where
 * SecondTabClickListener2 passes 1.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class FirstTabClickListener2 implements
		OnClickListener {

	final NotPayFragment fragment;

	FirstTabClickListener2(NotPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.showDatePicker(0);
	}
}
