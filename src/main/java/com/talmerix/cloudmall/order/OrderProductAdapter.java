/*
 * Shows a single product from a RefundAndPriceDetail screen as one row, reusing the item layout of
 * the wait-delivery product list. Each text field is set only when StringUtils reports its value
 * non-empty; otherwise the layout's default text stays. The picture is always handed to the
 * activity's image loader with the activity's display options.
 */
package com.talmerix.cloudmall.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.vo.OrderDetailProductVo;
import com.zhjl.ling.cloudmall.R;

/**
 * 订单列表产品信息的适配器
 */
public class OrderProductAdapter extends BaseAdapter {
	final RefundAndPriceDetail activity;
	private OrderDetailProductVo product;

	public OrderProductAdapter(RefundAndPriceDetail activity,OrderDetailProductVo product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public int getCount() {
		// The product is an OrderDetailProductVo, not a String, so equality with an empty string
		// does not hold and the list shows exactly one row.
		return "".equals(product) ? 0 : 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the product; the same holds for the id below.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated on every call and the recycled view passed in is not reused.
		view = LayoutInflater.from(activity).inflate(
				R.layout.item_noworderlist_list, null);
		TextView tv_goods_name = (TextView) view
				.findViewById(R.id.tv_goods_name);
		TextView tv_single_price = (TextView) view
				.findViewById(R.id.tv_single_price);
		TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
		TextView tv_colors = (TextView) view.findViewById(R.id.tv_colors);
		TextView tv_product_code = (TextView)view.findViewById(R.id.tv_product_code);
		
		ImageView productImg = (ImageView) view.findViewById(R.id.img);

		if (!StringUtils.isEmptyOrNull(product.getName())) {
			tv_goods_name.setText(product.getName());
		}
		if (!StringUtils.isEmptyOrNull(product.getPrice())) {
			// The price is prefixed with the R.string.rmb resource text, so a price "12.50" shows
			// as that text followed by 12.50.
			tv_single_price.setText(activity.getResources()
					.getString(R.string.rmb) + product.getPrice());
		}
		if (!StringUtils.isEmptyOrNull(product.getNum())) {
			// Quantity gets an "x" prefix, so "3" is shown as "x3".
			tv_num.setText("x" + product.getNum());
		}
		if (!StringUtils.isEmptyOrNull(product.getSetmeal())) {
			tv_colors.setText(product.getSetmeal());
		}
		// Unlike the text fields, the picture address is passed on without an emptiness check.
		activity.imageLoader.displayImage(product.getPic(), productImg,
				activity.displayImageOptions);
		if (!StringUtils.isEmptyOrNull(product.getCode())) {
			tv_product_code.setText("货号："+product.getCode());
		}
		return view;
	}
}
