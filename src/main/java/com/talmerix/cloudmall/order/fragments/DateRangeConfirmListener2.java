/*
 * Confirm handler of the date range dialog: it writes the chosen range into the search box, resets
 * paging and starts a new search, then closes the dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.view.View.OnClickListener;

// 确定按钮的的点击监听器。
class DateRangeConfirmListener2 implements
		OnClickListener {

	final NotPayFragment fragment;

	DateRangeConfirmListener2(NotPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 这里所有的都是变量都是成员变量。
		if ("".equals(this.fragment.beginContent) && "".equals(this.fragment.endContent)) {
			// When both bounds are empty the box is cleared rather than showing a bare " ~ ".
			this.fragment.searchEdit.setText("");
		} else {
			this.fragment.searchEdit.setText(this.fragment.beginContent + " ~ " + this.fragment.endContent);
		}
		// In the response handlers here, page 1, offset 0 and keepSearchType true make the result
		// replace the list instead of being appended.
		this.fragment.page = 1;
		this.fragment.offset = 0;
		this.fragment.keepSearchType = true;
		this.fragment.requestSearch();
		this.fragment.timeDialog.dismiss();
	}
}
