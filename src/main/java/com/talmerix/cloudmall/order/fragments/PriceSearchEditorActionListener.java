/*
 * Runs a keyword search on the owner's fragment when the keyboard's send action or an Enter key
 * reaches the search field. It copies the field text into startContent, rewinds paging to the
 * first page, sets needRefresh and calls requestSearch. The parity counter lastSearchType filters
 * out repeated key events.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;

class PriceSearchEditorActionListener implements TextView.OnEditorActionListener {

	final FilterItemClickListener3 owner;
	
	PriceSearchEditorActionListener(FilterItemClickListener3 owner){
		this.owner = owner;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		boolean consumed = false;
		if (actionId == EditorInfo.IME_ACTION_SEND
	            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			
			// only every other key event triggers a search; an action without an event always does
			if(event == null || owner.fragment.lastSearchType%2==0){
				owner.fragment.startContent = owner.fragment.searchEdit.getText().toString();
				owner.fragment.page = 1;
				owner.fragment.offset = 0;
				owner.fragment.needRefresh = true;
				owner.fragment.requestSearch();
				KeyboardUtils.hideKeyboard(owner.fragment.getActivity());
			}
			if(event != null) {
				// Example: with lastSearchType at 0, an Enter event searches and leaves the
				// counter at 1; the next Enter event skips the search and leaves it at 2.
				owner.fragment.lastSearchType++;
			}
			// A matching action counts as handled even when the search was skipped.
			consumed = true;
		}
		return consumed;
	}
}
