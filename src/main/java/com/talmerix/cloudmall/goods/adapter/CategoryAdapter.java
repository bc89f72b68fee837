/*
 * Feeds a list of category records into a list view, one text row per category, and reuses
 * inflated rows through a holder kept in the row's tag. The caller can swap the list or the
 * selected id between refreshes. getCount treats a null list as empty, while getCategory and
 * getView index the list directly.
 */
package com.talmerix.cloudmall.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmerix.cloudmall.vo.CategoryVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	ArrayList<CategoryVo> categories;
	Context context;
	
	/**
	 * 选中的分类Id
	 */
	public String selectedId;
	
	public CategoryAdapter(ArrayList<CategoryVo> categories, Context context, String selectedId) {
		this.categories = categories;
		this.context = context;
		this.selectedId = selectedId;
	}
	
	public CategoryVo getCategory(int position) {
		return categories.get(position);
	}
	
	public void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}
	
	public void setCategories(ArrayList<CategoryVo> categories) {
		this.categories = categories;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows, so the view asks for no positions until setCategories
		// supplies data.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever setCategories reorders or
		// replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		// On a row's first use the layout is inflated, the text view is found once and the holder
		// is parked in the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new CategoryViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_category, null);
			holder.categoryText = (TextView) convertView.findViewById(R.id.tv_conent);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		
		CategoryVo category = categories.get(position);
		holder.categoryText.setText(category.getCat());
		// The category id rides on the text view's tag, so code holding only the view can read
		// which category it shows.
		holder.categoryText.setTag(category.getCatid());
		
		
		return convertView;
	}

}
