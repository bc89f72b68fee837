/*
 * Binds the goods of one completed order into the nested list inside a FinishOrderAdapter row. It
 * borrows the parent's inflater, image loader and display options instead of building its own, so
 * the parent must be fully constructed first. Each goods row shows name, unit price, quantity,
 * specification, a return or refund label and a picture.
 */
package com.talmerix.cloudmall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmerix.cloudmall.openshop.OrderData;
import com.zhjl.ling.cloudmall.R;

import java.util.List;

public class FinishOrderItemAdapter extends BaseAdapter {

	/**
	 * Assigned from a raw List. Elements that are not OrderData fail with ClassCastException on
	 * first access in getView.
	 */
	List<OrderData> orders;
	final FinishOrderAdapter parentAdapter;

	public FinishOrderItemAdapter(FinishOrderAdapter parent, List orders) {
		super();
		parentAdapter = parent;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderItemViewHolder holder;
		// A new row fills an OrderItemViewHolder once; a recycled row reads it back from the tag.
		if (convertView == null) {
			holder = new OrderItemViewHolder(parentAdapter);
			convertView = parentAdapter.inflater.inflate(
					R.layout.item_noworderlist_list, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_single_price);
			holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
			holder.colorsText = (TextView) convertView
					.findViewById(R.id.tv_colors);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_googs_stadus);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (OrderItemViewHolder) convertView.getTag();
		}
		holder.nameText.setText(orders.get(position).getName());
		// A price of 12.5 shows as ¥12.5, and a quantity of 2 as x2.
		holder.priceText.setText("¥" + orders.get(position).getPrice());
		holder.numText.setText("x" + orders.get(position).getNum());
		// A null or empty specification shows 暂无规格 (no specification yet) rather than a blank
		// field.
		String setmeal = orders.get(position).getSetmeal();
		if (setmeal == null || setmeal.equals("")) {
			setmeal = "暂无规格";
		}
		holder.colorsText.setText(setmeal);

		// Status "6" shows return/refund completed and "5" shows return/refund in progress. Null,
		// empty or any other value clears the label, which a recycled row would otherwise keep.
		if (orders.get(position).getStatus() != null
				&& !orders.get(position).getStatus().equals("")) {
			if (orders.get(position).getStatus().equals("6")) {
				holder.statusText.setText("完成退货/退款");
			} else if (orders.get(position).getStatus().equals("5")) {
				holder.statusText.setText("退货/退款中");
			} else {
				holder.statusText.setText("");
			}
		} else {
			holder.statusText.setText("");
		}

		// The parent's options reset the view before loading, so a recycled row does not briefly
		// show the previous goods picture.
		parentAdapter.imageLoader.displayImage(orders.get(position).getPic(),
				holder.image, parentAdapter.displayOptions);
		return convertView;
	}
}
