/*
 * Holds one row's views from PersonListAdapter2: the header text for letter rows, or the name,
 * checkbox and layout for other rows.
 */
package com.talmerix.cloudmall.openshop;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表显示的vo
 */
class PersonViewHolder2 {
	TextView indexTextView;
	TextView itemTextView;
	RelativeLayout itemLayout;
	CheckBox checkBox;
	final PersonListAdapter2	adapter;
	PersonViewHolder2(PersonListAdapter2  a) {
		adapter = a;
	}
}
