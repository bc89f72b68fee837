/*
 * Supplies the product rows of an unpaid order to a ListView. Each row takes one ProInfoVo from
 * the WaitDeliveryDetailsVo passed in and shows its name, price, quantity, package option, image
 * and product code in a newly inflated row. Images are loaded through the owning
 * NoPayOrderdetail's imageLoader and displayImageOptions, so that activity needs both before the
 * list draws.
 */
package com.talmerix.cloudmall.order;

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

/**
 * 未付款订单的商品列表adapter
 * 
 */

public class NoPayGoodsAdapter extends BaseAdapter {

	NoPayOrderdetail				activity;
	WaitDeliveryDetailsVo			orderDetail;
	List<ProInfoVo>					proInfoList;

	public NoPayGoodsAdapter(NoPayOrderdetail activity, WaitDeliveryDetailsVo orderDetail) {
		this.activity = activity;
		this.orderDetail = orderDetail;
		// Cached for getCount, while getView fetches the list from orderDetail again by position.
		this.proInfoList = orderDetail.getProInfoVoList();
	}

	@Override
	public int getCount() {
		return "".equals(orderDetail) ? 0 : proInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ProInfoVo, so callers of getItem receive an
		// Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProInfoVo orderProductInfo = orderDetail.getProInfoVoList().get(position);
		// A new row is inflated on every call and convertView is not reused.
		convertView = LayoutInflater.from(activity).inflate(R.layout.item_noworderlist_list, null);
		TextView titleText = (TextView) convertView.findViewById(R.id.tv_goods_name);
		// A field whose value is the literal text "null" is skipped and keeps the layout's default
		// text; for example a num of "3" shows as "x3".
		if (!"null".equals(orderProductInfo.getName())) {
			titleText.setText(orderProductInfo.getName());
		}
		TextView priceText = (TextView) convertView.findViewById(R.id.tv_single_price);
		if (!"null".equals(orderProductInfo.getPrice())) {
			priceText.setText(activity.getResources().getString(R.string.rmb) + orderProductInfo.getPrice());
		}
		TextView numText = (TextView) convertView.findViewById(R.id.tv_num);
		if (!"null".equals(orderProductInfo.getNum())) {
			numText.setText("x" + orderProductInfo.getNum());
		}
		TextView colorsText = (TextView) convertView.findViewById(R.id.tv_colors);
		if (!"null".equals(orderProductInfo.getSetmeal())) {
			colorsText.setText(orderProductInfo.getSetmeal());
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
		if (!"null".equals(orderProductInfo.getPic())) {
			activity.imageLoader.displayImage(orderProductInfo.getPic(), imageView, activity.displayImageOptions);
		}
		TextView tvProductFlag = (TextView) convertView.findViewById(R.id.tv_product_code);
		// The code label also stays blank on an empty string; otherwise a code "A12" reads
		// "货号：A12".
		if (!"null".equals(orderProductInfo.getCode()) && !"".equals(orderProductInfo.getCode())) {
			tvProductFlag.setText("货号：" + orderProductInfo.getCode());
		}

		return convertView;
	}
}
