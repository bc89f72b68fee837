/*
 * Starts a fresh keyword search on the owner's fragment on every send action or Enter key from the
 * search field. The text becomes startContent, paging returns to page 1 and offset 0, needRefresh
 * is set, requestSearch runs and the keyboard is hidden.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final FilterItemClickListener3 owner;
	
	SearchEditorActionListener(FilterItemClickListener3 owner){
		this.owner = owner;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consumed = false;
		if (actionId == EditorInfo.IME_ACTION_SEND
	            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			
			owner.fragment.startContent = owner.fragment.searchEdit.getText().toString();
			owner.fragment.page = 1;
			owner.fragment.offset = 0;
			owner.fragment.needRefresh = true;
			owner.fragment.requestSearch();
			KeyboardUtils.hideKeyboard(owner.fragment.getActivity());
			consumed = true;
		}
		// Any other editor action returns false, so the field keeps its default handling.
		return consumed;
	}
}
