/*
 * Binds a list of OrderData goods to rows of item_noworderlist_list, showing name, ¥ price, x
 * quantity, spec and picture. Inflation and image loading go through the owning
 * UnfinishedOrderAdapter's inflater, imageLoader and displayOptions, so the owner must have set
 * those before the first getView. Row views are recycled through a GoodsViewHolder kept in each
 * view's tag.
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

public class GoodsItemAdapter extends BaseAdapter {
	final UnfinishedOrderAdapter owner;
	/**
	 * The raw List is stored unchecked; each element must be an OrderData or getView fails with a
	 * ClassCastException.
	 */
	public GoodsItemAdapter(UnfinishedOrderAdapter owner,
			List orders) {
		this.owner = owner;
		this.orders = orders;

	}
	List<OrderData> orders;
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
		GoodsViewHolder holder;
		if (convertView == null) {
			holder = new GoodsViewHolder(owner);
			convertView = owner.inflater.inflate(R.layout.item_noworderlist_list,
					null);

			holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_single_price);
			holder.count = (TextView) convertView.findViewById(R.id.tv_num);
			holder.specs = (TextView) convertView.findViewById(R.id.tv_colors);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		holder.name.setText(orders.get(position).getName());
		holder.price.setText("¥" + orders.get(position).getPrice());
		holder.count.setText("x" + orders.get(position).getNum());

		String strSpec = orders.get(position).getSetmeal();
		// A null or empty spec shows a fixed placeholder label, so a recycled row never keeps the
		// previous item's spec text.
		if (strSpec == null || strSpec.equals(""))
			strSpec = "暂无规格";
		holder.specs.setText(strSpec);
		owner.imageLoader.displayImage(orders.get(position).getPic(),
				holder.image, owner.displayOptions);
		return convertView;
	}
}
