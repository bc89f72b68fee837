/*
 * Applies a search type picked from the category popup. It first wipes any earlier range and text,
 * closes the popup and returns the search box to plain focusable text entry, then reads the chosen
 * entry's label and field key from the SearchTypeAdapter. Order id, username and mobile keep the
 * box editable and attach an editor action listener that searches on send; price and time make the
 * box unfocusable and attach a click listener that opens the matching dialog.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.adapter.SearchTypeAdapter;

import java.util.Map;

class FilterItemClickListener2 implements AdapterView.OnItemClickListener {
	final WaitReceiptFrgament fragment;

	FilterItemClickListener2(WaitReceiptFrgament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.beginContent = "";
		fragment.endContent = "";
		fragment.searchEditText.setText("");
		fragment.categoryPopup.dismiss();
		fragment.searchEditText.setOnClickListener(null);
		fragment.searchEditText.setFocusable(true);
		fragment.searchEditText.setFocusableInTouchMode(true);
		// 设置搜索类型
		if (parent.getAdapter() != null && parent.getAdapter() instanceof SearchTypeAdapter) {
			// Reached only for a SearchTypeAdapter; any other adapter leaves the box reset with no
			// type change.
			Map<String, String> itemAt = ((SearchTypeAdapter) parent.getAdapter()).itemAt(position);
			fragment.searchTypeView.setText(itemAt.get("message"));
			// The field key is kept both as the view's tag and in searchType.
			fragment.searchTypeView.setTag(itemAt.get("filed"));
			fragment.searchType = itemAt.get("filed");
			// Each branch matches one field key; a key other than these five leaves only the reset
			// above in place, and any editor action listener set by an earlier choice stays on the
			// box.
			if ("order_id".equals(itemAt.get("filed"))) {
				fragment.searchEditText.setOnClickListener(null);
				fragment.searchEditText.setOnEditorActionListener(new SearchEditorActionListener3(FilterItemClickListener2.this));
			} else if ("price".equals(itemAt.get("filed"))) {
				// With focus turned off the keyboard does not open, so a tap reaches the click
				// listener, which shows the price dialog instead of text entry.
				fragment.searchEditText.setFocusable(false);
				fragment.searchEditText.setFocusableInTouchMode(false);
				fragment.searchEditText.setOnClickListener(null);
				fragment.searchEditText.setOnClickListener(new PriceFilterClickListener2(FilterItemClickListener2.this));
			} else if ("time".equals(itemAt.get("filed"))) {
				fragment.searchEditText.setFocusable(false);
				fragment.searchEditText.setFocusableInTouchMode(false);
				fragment.searchEditText.setOnClickListener(new TimeFilterClickListener2(FilterItemClickListener2.this));
			} else if ("username".equals(itemAt.get("filed"))) {
				fragment.searchEditText.setOnClickListener(null);
				fragment.searchEditText.setOnEditorActionListener(new UsernameEditorActionListener2(FilterItemClickListener2.this));
			} else if ("mobile".equals(itemAt.get("filed"))) {
				fragment.searchEditText.setOnClickListener(null);
				fragment.searchEditText.setOnEditorActionListener(new MobileEditorActionListener2(FilterItemClickListener2.this));
			}
		}
	}
}
