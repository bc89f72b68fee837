/*
 * Empties the search box of the fragment reached through the parent listener, then opens that
 * fragment's time dialog, so the box holds no earlier text while a time range is picked.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final FilterItemClickListener parentFragment;

	ClearSearchClickListener(FilterItemClickListener parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void onClick(View v) {
		parentFragment.fragment.searchEdit.setText("");
		parentFragment.fragment.showTimeDialog();
	}
}
