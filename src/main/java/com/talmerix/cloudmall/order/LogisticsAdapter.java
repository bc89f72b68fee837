/*
 * List adapter over Activity_Deliver_Good's logisticsList that shows each entry's label in a
 * list_item row. It reads the activity's field on every call, so replacing that list and notifying
 * the adapter is enough to refresh it.
 */
package com.talmerix.cloudmall.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhjl.ling.cloudmall.R;

public class LogisticsAdapter extends BaseAdapter {
	
	final Activity_Deliver_Good activity;

	public LogisticsAdapter(Activity_Deliver_Good activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.logisticsList == null?0:activity.logisticsList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call, and convertView is never reused.
		convertView = LayoutInflater.from(activity.context).inflate(R.layout.list_item, null);

		TextView text = (TextView) convertView.findViewById(R.id.listtext);

		text.setText(activity.logisticsList.get(position).getLabel());

		return convertView;

	}

}
