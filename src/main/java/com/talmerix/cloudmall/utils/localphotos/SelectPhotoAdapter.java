/*
 * Binds each grid cell to one path in the activity's photoPaths. getCount and getItem read that
 * list live. getView loads the thumbnail through the activity's imageLoader with its
 * displayImageOptions and ticks the checkbox when selectedPaths holds the path.
 */
package com.talmerix.cloudmall.utils.localphotos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zhjl.ling.cloudmall.R;

/**
 * 图库的缩略图格子，每格带一个勾选框，显示是否已选
 */
class SelectPhotoAdapter extends BaseAdapter {
	final SelectPhotoActivity activity;

	SelectPhotoAdapter(SelectPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.photoPaths.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.photoPaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A cell is inflated only when no recycled one is offered; all its contents are
			// rebound below either way.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_select_photo, parent, false);
		}
		ImageView photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
		String path = activity.photoPaths.get(position);
		activity.imageLoader.displayImage("file://" + path, photoView, activity.displayImageOptions);
		// The checked state is set on every bind, so a recycled cell never keeps the previous
		// picture's tick.
		checkBox.setChecked(activity.selectedPaths.contains(path));
		return convertView;
	}
}
