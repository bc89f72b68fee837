/*
 * Feeds a list of AreaVo into a ListView, one text row per area, showing its name with the area id
 * kept in the label's tag. The list and the level are held by reference and can be swapped through
 * setAreas and setLevel, after which the caller must call notifyDataSetChanged. Recycled rows keep
 * an AreaViewHolder in their tag, so the label is found only once per row view.
 */
package com.talmerix.cloudmall.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmerix.cloudmall.vo.AreaVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

public class AreaAdapter extends BaseAdapter {
	ArrayList<AreaVo> areas;
	Context context;
	/**
	 * Public so the item-click handler can read which level the rows belong to.
	 */
	public String level;
	
	public AreaAdapter(ArrayList<AreaVo> areas, Context context, String level){
		this.areas = areas;
		this.context = context;
		this.level = level;
	}
	
	public AreaVo getArea(int position){
		return areas.get(position);
	}
	
	public void setLevel(String level){
		this.level = level;
	}
	
	public void setAreas(ArrayList<AreaVo> areas){
		this.areas = areas;
	}

	@Override
	public int getCount() {
		// A null list shows zero rows instead of throwing.
		return areas == null ? 0 : areas.size();
	}

	@Override
	public Object getItem(int position) {
		return getArea(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder holder;
		if(convertView == null){
			holder = new AreaViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_category, null);
			holder.label = (TextView) convertView.findViewById(R.id.tv_conent);
			convertView.setTag(holder);
		}else{
			// A recycled row already carries its holder, so findViewById is skipped.
			holder = (AreaViewHolder) convertView.getTag();
		}
		
		AreaVo area = areas.get(position);
		holder.label.setText(area.getName());
		holder.label.setTag(area.getId());
		return convertView;
	}

}
