/*
 * Adapter for the logistics timeline. It reads each row's ftime and context from the activity's
 * logisticsList maps, picking the icon and text colour from the row's position.
 */
package com.talmerix.cloudmall.openshop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhjl.ling.cloudmall.R;

public class LogisticsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final MyLogisticsActivity activity;

	public LogisticsAdapter(MyLogisticsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count follows logisticsList live, so rows appended by the response listener appear
		// after notifyDataSetChanged.
		return activity.logisticsList.size();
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
		// A fresh row is inflated on every call, and the passed convertView is not reused.
		inflater = LayoutInflater.from(activity);
		convertView = inflater.inflate(R.layout.listitem_logistics, null);
		// 位置图标
		ImageView iconImg = (ImageView) convertView
				.findViewById(R.id.img_location);
		// 地址描述
		TextView addressTv = (TextView) convertView
				.findViewById(R.id.tv_location);
		TextView timeTv = (TextView) convertView.findViewById(R.id.tv_time);

		// The last row takes the start icon and the first row the current icon, with gray text
		// everywhere except the black current row. With one entry, position 0 is also the last, so
		// the row gets the start icon and gray text.
		if (position == (activity.logisticsList.size() - 1)) {
			iconImg.setBackgroundResource(R.drawable.img_start_location);
			addressTv.setTextColor(activity.getResources().getColor(
					R.color.title_gray));
		} else if (position == 0) {
			iconImg.setBackgroundResource(R.drawable.img_current_location);
			addressTv
					.setTextColor(activity.getResources().getColor(R.color.black));
		} else {
			iconImg.setBackgroundResource(R.drawable.img_nomal_location);
			addressTv.setTextColor(activity.getResources().getColor(
					R.color.title_gray));
		}
		// A key missing from the entry map yields null, and a JSON null arrives as the text
		// "null".
		timeTv.setText(activity.logisticsList.get(position).get("ftime"));
		addressTv.setText(activity.logisticsList.get(position).get("context"));
		return convertView;
	}

}
