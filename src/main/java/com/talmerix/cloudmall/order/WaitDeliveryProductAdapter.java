/*
 * Lists the products of an order awaiting delivery, one row per ProInfoVo in the details object,
 * reusing the item layout that OrderProductAdapter shows. Each field is skipped when it equals the
 * text "null", and the product code is also skipped when empty. Every row is inflated fresh, with
 * the picture drawn by the activity's image loader and display options.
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
 * WaitDeliveryOrderdetail的listView
 */
public class WaitDeliveryProductAdapter extends BaseAdapter {
	final WaitDeliveryOrderdetail activity;
	WaitDeliveryDetailsVo detailsVo;
	List<ProInfoVo> proInfoList;

	public WaitDeliveryProductAdapter(WaitDeliveryOrderdetail activity, WaitDeliveryDetailsVo detailsVo) {
		this.activity = activity;
		this.detailsVo = detailsVo;
		// The count uses this list captured at construction, while getView rereads detailsVo's
		// list, so both must stay the same length.
		this.proInfoList = detailsVo.getProInfoVoList();
	}

	@Override
	public int getCount() {
		// detailsVo is not a String, so this comparison does not hold and the count is the list
		// size. proInfoList must therefore not be null.
		return "".equals(detailsVo) ? 0
				: proInfoList.size();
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
		ProInfoVo proInfo = detailsVo.getProInfoVoList().get(
				position);
		convertView = LayoutInflater.from(activity).inflate(
				R.layout.item_noworderlist_list, null);

		TextView tv_goods_name = (TextView) convertView
				.findViewById(R.id.tv_goods_name);
		if (!"null".equals(proInfo.getName())) {
			tv_goods_name.setText(proInfo.getName());
		}

		TextView tv_single_price = (TextView) convertView
				.findViewById(R.id.tv_single_price);
		if (!"null".equals(proInfo.getPrice())) {
			// The price is prefixed with the R.string.rmb resource text, as in
			// OrderProductAdapter.
			tv_single_price.setText(activity.getResources()
					.getString(R.string.rmb)
					+ proInfo.getPrice());
		}
		TextView tv_num = (TextView) convertView.findViewById(R.id.tv_num);

		if (!"null".equals(proInfo.getNum())) {
			// Quantity gets an "x" prefix, so "2" is shown as "x2".
			tv_num.setText("x" + proInfo.getNum());
		}

		TextView tv_colors = (TextView) convertView
				.findViewById(R.id.tv_colors);

		if (!"null".equals(proInfo.getSetmeal())) {
			tv_colors.setText(proInfo.getSetmeal());
		}

		ImageView productImg = (ImageView) convertView.findViewById(R.id.img);

		// The image loader is called only when the picture value is not the text "null".
		if (!"null".equals(proInfo.getPic())) {
			activity.imageLoader.displayImage(proInfo.getPic(), productImg,
					activity.displayImageOptions);
		}

		TextView tv_product_code = (TextView) convertView
				.findViewById(R.id.tv_product_code);

		// The product code is the only field also checked for empty. Code "A1" shows as "货号：A1".
		if (!"null".equals(proInfo.getCode())
				&& !"".equals(proInfo.getCode())) {
			tv_product_code.setText("货号：" + proInfo.getCode());
		}

		return convertView;
	}
}
