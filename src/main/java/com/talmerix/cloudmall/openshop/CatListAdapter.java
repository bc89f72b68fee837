/*
 * List adapter for the category dialog that reads from catList when activity.catLevel is 1 and
 * from secondCatList otherwise. The count and each row's text use the same level check, so they
 * always describe the same list.
 */
package com.talmerix.cloudmall.openshop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhjl.ling.cloudmall.R;

public class CatListAdapter extends BaseAdapter {
	final StoreInfoSettingActivity activity;
	public CatListAdapter(StoreInfoSettingActivity activity) {this.activity = activity;}
	@Override
	public int getCount() {
		return (activity.catLevel == 1) ? activity.catList.size()
				: activity.secondCatList.size();
	}

	@Override
	public Object getItem(int position) {return null;}

	@Override
	public long getItemId(int position) {return position;}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row layout on every call; the passed convertView is replaced.
		convertView = LayoutInflater.from(activity.context).inflate(R.layout.list_item, null);
		TextView text = (TextView) convertView.findViewById(R.id.listtext);
		if (activity.catLevel == 1) {
			text.setText(activity.catList.get(position).getCatName());
		} else {
			text.setText(activity.secondCatList.get(position).getCatName());
		}

		return convertView;
	}

}
