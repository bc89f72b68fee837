/*
 * List adapter with one row per product of a parsed order detail. Each row shows name, price,
 * quantity, set-meal text, picture and return status from a ProInfoVo. The constructor takes the
 * product list for getCount, and getView inflates a fresh row on every call. Pictures load through
 * the FinishOrderdetail activity's imageLoader and displayImageOptions, so the activity's fields
 * are used directly.
 */
package com.talmerix.cloudmall.openshop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmerix.cloudmall.vo.ProInfoVo;
import com.talmerix.cloudmall.vo.WaitDeliveryDetailsVo;
import com.zhjl.ling.cloudmall.R;

import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {

	final FinishOrderdetail activity;
	WaitDeliveryDetailsVo deliveryDetail;
	List<ProInfoVo> products;

	public OrderGoodsAdapter(FinishOrderdetail activity, WaitDeliveryDetailsVo deliveryDetail) {
		super();
		this.activity = activity;
		this.deliveryDetail = deliveryDetail;
		// getCount uses this cached list, so the list's size at the time it is read sets the row
		// count.
		products = this.deliveryDetail.getProInfoVoList();
	}

	@Override
	public int getCount() {
		if ("".equals(deliveryDetail)) {
			return 0;
		} else {
			return products.size();
		}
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
		// Rows read from getProInfoVoList at each call, by the same position that getCount bounds.
		ProInfoVo temp = deliveryDetail.getProInfoVoList().get(position);
		convertView = LayoutInflater.from(activity).inflate(R.layout.item_noworderlist_list, null);
		// 产品名
		TextView product_name_tv = (TextView) convertView.findViewById(R.id.tv_goods_name);
		// Parsed fields can hold the text "null", so such values are skipped and the layout's
		// default text stays.
		if (!"null".equals(temp.getName())) {
			product_name_tv.setText(temp.getName());
		}
		// 产品价格
		TextView product_price_tv = (TextView) convertView.findViewById(R.id.tv_single_price);
		if (!"null".equals(temp.getPrice())) {
			// The price takes the rmb string resource as a prefix, so a price of 25 shows as that
			// symbol followed by 25.
			product_price_tv.setText(activity.getResources().getString(R.string.rmb) + temp.getPrice());
		}
		// 产品数量
		TextView product_num_tv = (TextView) convertView.findViewById(R.id.tv_num);
		if (!"null".equals(temp.getNum())) {
			// A quantity of 3 shows as x3.
			product_num_tv.setText("x" + temp.getNum());
		}
		// 产品颜色
		TextView product_colors_tv = (TextView) convertView.findViewById(R.id.tv_colors);
		if (!"null".equals(temp.getSetmeal())) {
			product_colors_tv.setText(temp.getSetmeal());
		}
		// 产品图片
		ImageView product_imgs = (ImageView) convertView.findViewById(R.id.img);
		if (!"null".equals(temp.getPic())) {
			activity.imageLoader.displayImage(temp.getPic(), product_imgs, activity.displayImageOptions);
		}
		// 退货状态
		TextView statusTv = (TextView) convertView.findViewById(R.id.tv_googs_stadus);
		// Status "6" shows returns or refunds as completed and "5" as in progress, and any other
		// non-empty status blanks the label. A null or empty status leaves the layout's default.
		if (temp.getStatus() != null && !temp.getStatus().equals("")) {
			if (temp.getStatus().equals("6")) {
				statusTv.setText("完成退货/退款");
			} else if (temp.getStatus().equals("5")) {
				statusTv.setText("退货/退款中");
			} else {
				statusTv.setText("");
			}
		}

		return convertView;
	}
}
