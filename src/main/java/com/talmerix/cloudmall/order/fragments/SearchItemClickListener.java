/*
 * Reacts to a choice in the search type popup. It clears the previous search values and text,
 * closes the popup and makes the field editable again. It then reads the chosen type from the
 * SearchTypeAdapter and wires the search field to the matching listener. Order id, username and
 * mobile get an editor action listener; price and time make the field non-focusable and open a
 * dialog on tap.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.adapter.SearchTypeAdapter;

import java.util.Map;

/**
 * @ClassName: SearchItemClickListener.java
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final WaitDeliveryFragment waitDeliveryFragment;

	SearchItemClickListener(WaitDeliveryFragment waitDeliveryFragment) {
		this.waitDeliveryFragment = waitDeliveryFragment;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		waitDeliveryFragment.beginContent = "";
		waitDeliveryFragment.endContent = "";
		waitDeliveryFragment.searchEditText.setText("");
		waitDeliveryFragment.categoryPopup.dismiss();
		// Removing the click listener and restoring focus undoes an earlier price or time choice
		// before the new type is applied.
		waitDeliveryFragment.searchEditText.setOnClickListener(null);
		waitDeliveryFragment.searchEditText.setFocusable(true);//可编辑  
		waitDeliveryFragment.searchEditText.setFocusableInTouchMode(true); 
		// Without a SearchTypeAdapter the method stops after this reset, leaving searchType
		// unchanged and the list not refreshed.
		if (parent.getAdapter() == null
				|| !(parent.getAdapter() instanceof SearchTypeAdapter)) {
			return;
		}
		Map<String, String> actionType = ((SearchTypeAdapter) parent
				.getAdapter()).itemAt(position);
		// The "message" entry is the label shown to the user. The "filed" entry is the key used as
		// the tag, as searchType and for choosing the branch below.
		waitDeliveryFragment.searchTypeView.setText(actionType.get("message"));
		waitDeliveryFragment.searchTypeView.setTag(actionType.get("filed"));
		waitDeliveryFragment.searchType = actionType.get("filed");
		
		if ("order_id".equals(actionType.get("filed"))) {
			waitDeliveryFragment.searchEditText.setOnClickListener(null);
			waitDeliveryFragment.searchEditText
					.setOnEditorActionListener(new OrderIdEditorActionListener(this));
			
		} else if ("price".equals(actionType.get("filed"))) {
			// Making the field non-focusable lets a tap reach the click listener instead of
			// bringing up the keyboard.
			waitDeliveryFragment.searchEditText.setFocusable(false);
			waitDeliveryFragment.searchEditText.setFocusableInTouchMode(false); 
			waitDeliveryFragment.searchEditText.setOnClickListener(null);
			waitDeliveryFragment.searchEditText
					.setOnClickListener(new PriceFilterClickListener(this));
			
		} else if ("time".equals(actionType.get("filed"))) {
			// The time type also blocks typing, so the range can only be set through the dialog.
			waitDeliveryFragment.searchEditText.setFocusable(false);
			waitDeliveryFragment.searchEditText.setFocusableInTouchMode(false); 
			waitDeliveryFragment.searchEditText
					.setOnClickListener(new TimeFilterClickListener(this));
		} else if ("username".equals(actionType.get("filed"))) {
			waitDeliveryFragment.searchEditText.setOnClickListener(null);
			waitDeliveryFragment.searchEditText
					.setOnEditorActionListener(new UsernameEditorActionListener(this));
			
		} else if ("mobile".equals(actionType.get("filed"))) {
			waitDeliveryFragment.searchEditText.setOnClickListener(null);
			waitDeliveryFragment.searchEditText
					.setOnEditorActionListener(new MobileEditorActionListener(this));
		}
		// Runs for every adapter-backed choice, including a "filed" value that matches no branch.
		waitDeliveryFragment.refreshList();
	}
}
