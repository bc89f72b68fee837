/*
 * Lists the return addresses held in ReturnedGoodsActivity's addressItems as rows, one row per
 * address map. It marks the row whose index equals the activity's selectedPosition. A fresh row is
 * inflated on every call, so a checkbox shown for an earlier selection never carries over to
 * another row.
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

/**
 * 退货时选择地址适配器
 */
public class AddressListAdapter extends BaseAdapter {

	final ReturnedGoodsActivity activity;
	private Context context;

	public AddressListAdapter(ReturnedGoodsActivity activity, Context context) {

		this.activity = activity;
		this.context = context;

	}

	@Override
	public int getCount() {

		// The count reads the activity's list on each call, so rows appear once that list is
		// filled and notifyDataSetChanged is called.
		return activity.addressItems.size();
	}

	@Override
	public Object getItem(int i) {

		return i;
	}

	@Override
	public long getItemId(int i) {

		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		view = LayoutInflater.from(context).inflate(R.layout.address_list_data,
				null);

		CheckBox checkBox1 = (CheckBox) view.findViewById(R.id.checkBox1);
		// Only the selected row's checkbox is styled and shown. It is made non-clickable, leaving
		// selection to the list's item click handler.
		if (position == activity.selectedPosition) {
			checkBox1.setBackgroundResource(R.drawable.radio_btn_2);
			checkBox1.setVisibility(View.VISIBLE);
			checkBox1.setClickable(false);
		}

		TextView name = (TextView) view.findViewById(R.id.name);

		TextView detail_address = (TextView) view.findViewById(R.id.address);

		TextView mobile = (TextView) view.findViewById(R.id.phone);

		name.setText(activity.addressItems.get(position).get("name"));

		// Area and street address are joined with no separator between them.
		detail_address.setText(activity.addressItems.get(position).get("area")
				+ activity.addressItems.get(position).get("address"));

		// Each address map must hold a "mobile" key, because equals is called on its value. When
		// that value is empty, the "tel" value is shown instead.
		if (!activity.addressItems.get(position).get("mobile").equals("")) {
			mobile.setText(activity.addressItems.get(position).get("mobile"));
		} else {
			mobile.setText(activity.addressItems.get(position).get("tel"));
		}

		return view;
	}
}
