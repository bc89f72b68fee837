/*
 * Draws the address rows of Activity_Returned_Goods from its infoList maps and marks the row at
 * selectedIndex with a visible, non-clickable checkbox in the radio_btn_2 style. Together with
 * ReturnedGoodsItemClickListener2, which updates selectedIndex and notifies this adapter, it forms
 * a single-choice address list.
 */
package com.talmerix.cloudmall.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zhjl.ling.cloudmall.R;

public class ReturnInfoAdapter extends BaseAdapter {

	final Activity_Returned_Goods activity;

	private Context context;

	public ReturnInfoAdapter(Activity_Returned_Goods activity, Context context) {

		this.activity = activity;

		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.infoList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row is freshly inflated, so the checkbox starts in the layout's own state and only
		// the selected row is changed. Because no row is reused, the mark cannot linger on a
		// position that is no longer selected.
		convertView = LayoutInflater.from(context).inflate(R.layout.address_list_data, null);

		CheckBox radio = (CheckBox) convertView.findViewById(R.id.checkBox1);
		if (position == activity.selectedIndex) {
			radio.setBackgroundResource(R.drawable.radio_btn_2);
			radio.setVisibility(View.VISIBLE);
			radio.setClickable(false);
		}

		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView address = (TextView) convertView.findViewById(R.id.address);
		TextView tel = (TextView) convertView.findViewById(R.id.phone);
		name.setText(activity.infoList.get(position).get("name"));
		address.setText(activity.infoList.get(position).get("area")
				+ activity.infoList.get(position).get("address"));
		// A non-empty mobile value is shown as is. If mobile is the empty string, the tel value is
		// shown in its place.
		if (!activity.infoList.get(position).get("mobile").equals("")) {
			tel.setText(activity.infoList.get(position).get("mobile"));
		} else {
			tel.setText(activity.infoList.get(position).get("tel"));
		}

		return convertView;
	}

}
