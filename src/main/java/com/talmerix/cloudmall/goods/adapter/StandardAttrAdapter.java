/*
 * Lists the attribute values of one attribute group as checkboxes and keeps each value's checked
 * flag in its record, "1" for checked and "0" for unchecked. getView tags each checkbox with its
 * record and position, then sets the box from the record. StandardAttrCheckListener writes changes
 * back by that position. getCheckedAttrs collects the values whose flag is "1".
 */
package com.talmerix.cloudmall.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talmerix.cloudmall.vo.StandardAttrVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

public class StandardAttrAdapter extends BaseAdapter {

	ArrayList<StandardAttrVo> attrs = null;
	Context context;
	/**
	 * One listener serves all rows; it finds the row through the checkbox's position tag.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new StandardAttrCheckListener(this);
	
	/**
	 * 属性组的属性key值
	 */
	public String attrKey ;
	
	public StandardAttrAdapter(String attrKey, ArrayList<StandardAttrVo> attrs, Context context) {
		this.attrKey = attrKey;
		this.attrs = attrs;
		this.context = context;
	}
	
	public StandardAttrVo getAttr(int position) {
		return attrs.get(position);
	}
	
	/**
	 * Keeps list order; only the exact string "1" counts, so a null or any other flag is left out.
	 */
	public ArrayList<StandardAttrVo> getCheckedAttrs() {
		ArrayList<StandardAttrVo> checked = new ArrayList<StandardAttrVo>();
		for (int i = 0; i < attrs.size(); i++) {
			if ("1".equals(attrs.get(i).getChecked())) {
				checked.add(attrs.get(i));
			}
		}
		
		return checked;
	}
	
	@Override
	public int getCount() {
		return attrs == null ? 0 : attrs.size();
	}

	@Override
	public Object getItem(int position) {
		return getAttr(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_standard_attr, null);
		} 
		
		CheckBox cbBox = (CheckBox) convertView.findViewById(R.id.cb_attr);
		// The listener is attached before setChecked below, so restoring a recycled box's state
		// also runs it and updates the check image. Because the tags are set before setChecked,
		// that run writes the unchanged flag to this row's own record.
		cbBox.setOnCheckedChangeListener(checkListener);
		
		StandardAttrVo attr = attrs.get(position);
		cbBox.setText(attr.getName());
		cbBox.setTag(R.id.attr_vo, attr);
		cbBox.setTag(R.id.attr_index, position);
		cbBox.setTag(attr);
		
		if ("1".equals(attr.getChecked())) {
			cbBox.setChecked(true);
		} else {
			cbBox.setChecked(false);
		}
		
		return convertView;
	}
	
	
	
	
}
