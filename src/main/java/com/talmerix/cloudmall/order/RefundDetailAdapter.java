/*
 * Turns a list of RefundDetail entries into rows on a RefundAndPriceDetail screen, each row
 * showing a field name plus either text or a grid of images. The entry's type picks the form: "1"
 * shows the info as text, and "2" splits the info on commas into image entries for
 * RefundImageAdapter. Any other type leaves the inflated row unfilled.
 */
package com.talmerix.cloudmall.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.DensityUtils;
import com.talmerix.cloudmall.vo.RefundDetail;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

public class RefundDetailAdapter extends BaseAdapter {
	final RefundAndPriceDetail activity;
	private ArrayList<RefundDetail> refundDetails;

	/**
	 * The raw list is stored as a list of RefundDetail, so it must hold only RefundDetail objects
	 * or reading an entry in getView fails with a cast error.
	 */
	public RefundDetailAdapter(RefundAndPriceDetail activity, ArrayList refundDetails) {
		this.activity = activity;
		this.refundDetails = refundDetails;
	}

	@Override
	public int getCount() {
		return refundDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 退款详情条目：type为"1"显示文字，type为"2"显示图片列表
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused.
		View view = LayoutInflater.from(activity).inflate(
				R.layout.item_orderifo_list, null);
		TextView name = (TextView) view.findViewById(R.id.tx_name);
		TextView info = (TextView) view.findViewById(R.id.tx_info);
		GridView imaglist = (GridView) view.findViewById(R.id.imaglist);
		if (refundDetails.get(position).getType() != null
				&& refundDetails.get(position).getType() != ""
				&& "1".equals(refundDetails.get(position).getType())) {
			name.setText(refundDetails.get(position).getField());
			info.setText(refundDetails.get(position).getInfo());
		} else if (refundDetails.get(position).getType() != null
				&& refundDetails.get(position).getType() != ""
				&& "2".equals(refundDetails.get(position).getType())) {
			name.setText(refundDetails.get(position).getField());
			// For image entries the info text is blanked, so only the name and the grid show.
			info.setText("");
			DensityUtils.dip2px(activity.context,
					20 * 0.1f);
			// Info "x,y" splits into two entries for the grid. An empty info splits into a single
			// empty string, which takes the else branch and hides the grid.
			String[] images = refundDetails.get(position).getInfo().split(",");
			if (!"".equals(images[0]) && images.length > 0) {
				imaglist.setAdapter(new RefundImageAdapter(activity,
						images));
			} else {
				imaglist.setVisibility(View.GONE);
			}

		}
		return view;
	}

}
