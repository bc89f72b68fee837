/*
 * Supplies ListViewTest with a fixed list of twenty rows, each a built-in single-text layout
 * showing its label.
 */
package com.talmerix.cloudmall.openshop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 测试用的列表数据：固定几行文字，用来看ScrollViewIncludeListView是否完整展开
 */
public class ListViewTestAdapter extends BaseAdapter {
	final ListViewTest activity;

	public ListViewTestAdapter(ListViewTest activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count is fixed; getItem builds each label on demand, so there is no backing list.
		return 20;
	}

	@Override
	public Object getItem(int position) {
		// Labels are 1-based, so position 0 shows row 1.
		return "测试第" + (position + 1) + "行";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled row is offered; the text is set on every call
		// either way.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getItem(position));
		return convertView;
	}
}
