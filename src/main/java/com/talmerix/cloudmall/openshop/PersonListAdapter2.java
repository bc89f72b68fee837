/*
 * Shows the activity's Person entries as a sectioned list: a name of exactly one character is a
 * letter header, and any other name is a row with a checkbox. The checked flags live in the
 * activity's checkedStates array, which is sized here from the list. PersonCheckChangeListener
 * writes the flags, each bind reads them back, and the confirm button uses them later.
 */
package com.talmerix.cloudmall.openshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhjl.ling.cloudmall.R;

import java.util.List;

/**
 * 数据Adapter
 */
public class PersonListAdapter2 extends BaseAdapter {
	private PersonViewHolder2 holder;
	private Context context;// 上下文
	private List<Person> people;// 列表项数据
	final ChoosePropertyActivity activity;

	public PersonListAdapter2(ChoosePropertyActivity a, Context context, List<Person> people) {
		this.activity = a;
		this.context = context;
		this.people = people;
		// A new boolean array is all false, so every row starts unchecked; the array length
		// matches the people count at construction.
		activity.checkedStates = new boolean[people.size()];
	}

	@Override
	public int getCount() {
		return people.size();
	}

	@Override
	public Object getItem(int position) {
		return people.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String name = people.get(position).getName();
		// A new holder and a newly inflated view are made on every call; the passed convertView is
		// not reused.
		holder = new PersonViewHolder2(this);
		//如果name的值只有一个字符表明是分组，显示Index的布局，其他显示item的布局
		if (name.length() == 1) {// 标题项
			convertView = LayoutInflater.from(context).inflate(R.layout.index,
					null);
			holder.indexTextView = (TextView) convertView.findViewById(R.id.indexTv);
		} else {// 列表项
			convertView = LayoutInflater.from(context).inflate(R.layout.item,
					null);
			holder.itemTextView = (TextView) convertView.findViewById(R.id.itemTv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.ckb);
			
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_item);
		}
		if (name.length() == 1) {// 标题项

			holder.indexTextView.setText(people.get(position).getName());
		}
		else {// 列表项
			holder.itemTextView.setText(people.get(position).getName());
			holder.checkBox.setVisibility(View.VISIBLE);
			// The listener is attached before setChecked, so restoring the stored state also
			// passes through the listener and writes the same value back.
			holder.checkBox
					.setOnCheckedChangeListener(new PersonCheckChangeListener(this,position));
			holder.checkBox.setChecked(activity.checkedStates[position]);
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows report disabled, so taps on letter headers are not delivered as item clicks.
		if (people.get(position).getName().length() == 1) {// 标题项不可进行点击
			return false;
		} else {
			return super.isEnabled(position);
		}
	}
}
