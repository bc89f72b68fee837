/*
 * When the bound view is clicked, clears the search field and then opens the time dialog of the
 * owner's fragment.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

/**
 * 时间条件选择事件处理器
 *
 */
class TimeDialogClickListener implements View.OnClickListener {

	final FilterItemClickListener3 owner;
	
	TimeDialogClickListener(FilterItemClickListener3 owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.fragment.searchEdit.setText("");
		owner.fragment.showTimeDialog();
	}
}
