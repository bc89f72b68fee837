/*
 * Adapter for an indexed person list. Each one-character name becomes a disabled index header row,
 * and every other name becomes a normal clickable item row, each built from its own layout.
 */
package com.talmerix.cloudmall.openshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhjl.ling.cloudmall.R;

import java.util.List;

public class PersonListAdapter extends BaseAdapter {
	private List<Person> persons;
	private Context context;
	/**
	 * Overwritten on every getView call, so it refers only to the row built last.
	 */
	private PersonViewHolder holder;

	public PersonListAdapter(Context context, List<Person> persons) {
		super();
		this.context = context;
		this.persons = persons;
	}

	@Override
	public int getCount() {
		return persons.size();
	}

	@Override
	public Object getItem(int position) {
		return persons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// One-character names mark index headers, which are made unclickable; for example "A" is
		// disabled and "Alice" follows the default.
		if (persons.get(position).getName().length() == 1) {
			return false;
		}
		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String name = persons.get(position).getName();
		holder = new PersonViewHolder(this);
		// The layout choice follows the same length rule as isEnabled. An empty name has length 0,
		// so it becomes an item row.
		if (name.length() == 1) {
			convertView = LayoutInflater.from(context).inflate(R.layout.index,
					null);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.indexTv);
		} else {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item, null);
			holder.itemView = (TextView) convertView.findViewById(R.id.itemTv);
		}
		// Only the view set in the matching branch above is non-null, which is why the same length
		// test is repeated here.
		if (name.length() == 1) {
			holder.indexView.setText(persons.get(position).getName());
		} else {
			holder.itemView.setText(persons.get(position).getName());
		}
		return convertView;
	}
}
