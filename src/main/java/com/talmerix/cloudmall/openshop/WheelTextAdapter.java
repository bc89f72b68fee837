/*
 * Wheel adapter over a list of strings. getItem inflates wheel_view_layout and sets the item's
 * text on R.id.textView. getItemText returns the same strings, so confirm handlers can read the
 * selected value.
 */
package com.talmerix.cloudmall.openshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.wheel.test.adapters.AbstractWheelTextAdapter;
import android.widget.TextView;

import com.zhjl.ling.cloudmall.R;

import java.util.List;

class WheelTextAdapter extends AbstractWheelTextAdapter {
    public List<String> items;
    final StoreInfoSettingActivity activity;
    String defaultText = "";
	protected WheelTextAdapter(StoreInfoSettingActivity activity, Context context, List items) {
		super(context, R.layout.wheel_view_layout, 0);
		this.activity = activity;
		// Keeps the caller's list itself rather than a copy, so later changes to that list show
		// through getItemsCount and getItem.
		this.items = items;
	}
	@Override
	public int getItemsCount() {return items.size();}
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);
		TextView textView = (TextView) view.findViewById(R.id.textView);
		textView.setText(items.get(index));
		return view;
	}
	
	@Override
	protected CharSequence getItemText(int index) {
		return items.get(index);
	}
}
