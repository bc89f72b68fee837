/*
 * Keeps one row's checkbox state in the activity's checkedStates array, at the list position fixed
 * when the adapter binds the row. The state therefore outlives the row view, and
 * PropertyConfirmClickListener reads it later.
 */
package com.talmerix.cloudmall.openshop;

import android.widget.CompoundButton;

class PersonCheckChangeListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final PersonListAdapter2 adapter;
	private final int position;

	PersonCheckChangeListener(PersonListAdapter2 a,int p) {
		adapter = a;
		position = p;
	}
	/*
	 * 选中改变事件
	 * 
	 * @see
	 * android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(
	 * android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// 同步checkbox的状态到缓存中
		adapter.activity.checkedStates[position] = isChecked;

	}
}
