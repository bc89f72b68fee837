/*
 * Reacts to picking a search type from the PriceFragment's category popup. It first clears both
 * range bounds and the search text and closes the popup. It then stores the chosen type and
 * rewires the search box for it. Text types (order_id, username, mobile) keep the box editable and
 * attach a keyboard action listener. Price and time make it non-focusable and open a dialog on
 * tap.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talmerix.cloudmall.order.adapter.SearchTypeAdapter;

import java.util.Map;

class FilterItemClickListener3 implements
		OnItemClickListener {

	final PriceFragment fragment;

	FilterItemClickListener3(PriceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		this.fragment.startContent = "";
		this.fragment.endContent = "";
		this.fragment.searchEdit.setText("");
		this.fragment.categoryPopup.dismiss();

		// The box is reset to editable with no click handler; only the price and time branches
		// below turn focus off again.
		this.fragment.searchEdit.setOnClickListener(null);
		this.fragment.searchEdit.setFocusable(true);
		this.fragment.searchEdit.setFocusableInTouchMode(true);

		// With no SearchTypeAdapter the box stays editable, but the type label and searchType keep
		// their previous values.
		if (parent.getAdapter() == null
				|| !(parent.getAdapter() instanceof SearchTypeAdapter)) {
			return;
		}
		SearchTypeAdapter adapter = (SearchTypeAdapter) parent.getAdapter();

		// Each item map gives the label under "message" and the type key under "filed"; the key
		// goes into both the view tag and searchType.
		Map<String, String> data = adapter.itemAt(position);
		this.fragment.searchTypeView.setText(data.get("message"));
		this.fragment.searchTypeView.setTag(data.get("filed"));
		this.fragment.searchType = data.get("filed");

		// A key matching none of these branches attaches no new editor action listener, so
		// whichever one was set before stays active.
		if ("order_id".equals(data.get("filed"))) {
			this.fragment.searchEdit.setText("");
			this.fragment.searchEdit.setOnClickListener(null);
			this.fragment.searchEdit
					.setOnEditorActionListener(new FilterEditorActionListener(this));
		} else if ("price".equals(data.get("filed"))) {
			this.fragment.searchEdit.setText("");
			this.fragment.searchEdit.setFocusable(false);
			this.fragment.searchEdit.setFocusableInTouchMode(false);
			this.fragment.searchEdit.setOnClickListener(null);
			this.fragment.searchEdit.setOnClickListener(new PriceDialogClickListener(this));
		} else if ("time".equals(data.get("filed"))) {
			this.fragment.searchEdit.setText("");
			this.fragment.searchEdit.setFocusable(false);
			this.fragment.searchEdit.setFocusableInTouchMode(false);
			this.fragment.searchEdit.setOnClickListener(new TimeDialogClickListener(this));
		} else if ("username".equals(data.get("filed"))) {
			this.fragment.searchEdit.setText("");
			this.fragment.searchEdit.setOnClickListener(null);
			this.fragment.searchEdit
					.setOnEditorActionListener(new SearchEditorActionListener(this));
		} else if ("mobile".equals(data.get("filed"))) {
			this.fragment.searchEdit.setText("");
			this.fragment.searchEdit.setOnClickListener(null);
			this.fragment.searchEdit.setOnEditorActionListener(
					new PriceSearchEditorActionListener(this));
		}

	}
}
