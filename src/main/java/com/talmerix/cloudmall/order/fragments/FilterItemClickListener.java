/*
 * Reacts to a choice in NotPayFragment's search-type popup. It clears the previous search text and
 * range and closes the popup. It then reads the chosen row from the SearchTypeAdapter and rewires
 * the search field for that type. Text types get a keyboard-action listener. Price and time make
 * the field non-focusable and attach a click listener instead.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 不同类型查询的Item点击事件监听
 *
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener{

	/**
	 * Fragment whose search widgets and fields are overwritten on every item click.
	 */
	final NotPayFragment fragment;
	
	FilterItemClickListener(NotPayFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
		fragment.beginContent = "";
		fragment.endContent = "";
		fragment.searchEdit.setText("");
		fragment.categoryPopup.dismiss();
		fragment.searchEdit.setOnClickListener(null);
		// Focus is restored before the type switch, so moving from price or time back to a text
		// type makes the field typable again; price and time turn it off below.
		fragment.searchEdit.setFocusable(true);
		fragment.searchEdit.setFocusableInTouchMode(true);
		
		
		// Only a SearchTypeAdapter row is read; with any other adapter only the reset above
		// applies. Each row maps "message" to the visible label and "filed" to the search type
		// key.
		if(parent.getAdapter() != null && parent.getAdapter() instanceof com.talmerix.cloudmall.order.adapter.SearchTypeAdapter){
			Map<String, String> item = ((com.talmerix.cloudmall.order.adapter.SearchTypeAdapter) parent.getAdapter()).itemAt(position);
			fragment.searchTypeView.setText(item.get("message"));
			fragment.searchTypeView.setTag(item.get("filed"));
			fragment.searchType = item.get("filed");
			// A "filed" value that matches none of these branches leaves the field typable, with
			// no click listener and no newly set editor listener.
			if("order_id".equals(item.get("filed"))){
				fragment.searchEdit.setOnClickListener(null);
				fragment.searchEdit.setOnEditorActionListener(new NotPayKeySearchListener(this));
			}else if("price".equals(item.get("filed"))){
				// A non-focusable field sends a tap to its click listener instead of opening the
				// keyboard.
				fragment.searchEdit.setFocusable(false);
				fragment.searchEdit.setFocusableInTouchMode(false);
				fragment.searchEdit.setOnClickListener(null);
				fragment.searchEdit.setOnClickListener(new WrapperClickListener(this));
			}else if("time".equals(item.get("filed"))){
				fragment.searchEdit.setFocusable(false);
				fragment.searchEdit.setFocusableInTouchMode(false);
				fragment.searchEdit.setOnClickListener(new ClearSearchClickListener(this));
			}else if("username".equals(item.get("filed"))){
				fragment.searchEdit.setOnClickListener(null);
				fragment.searchEdit.setOnEditorActionListener(new NotPaySearchEditorActionListener(this));
			}else if("mobile".equals(item.get("filed"))){
				fragment.searchEdit.setOnClickListener(null);
				fragment.searchEdit.setOnEditorActionListener(new NotPayEditorActionListener(this));
			}
			
		}
		
	}
}
