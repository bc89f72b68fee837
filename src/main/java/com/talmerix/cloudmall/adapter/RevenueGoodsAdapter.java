/*
 * Lists the goods of one revenue order, one OrderData per row of item_noworderlist_list with name,
 * ¥ price, x quantity, spec and picture. It borrows the owning TodayRevenueAdapter's inflater,
 * image loader and display options. Found views are kept in an ItemViewHolder stored as each row's
 * tag and reused when the row is recycled.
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

public class RevenueGoodsAdapter extends BaseAdapter {

	final TodayRevenueAdapter owner;
	List<OrderData> goods;

	/**
	 * goods is the "items" value of one order map, stored as given; every element must be an
	 * OrderData.
	 */
	public RevenueGoodsAdapter(TodayRevenueAdapter owner, List goods) {
		super();
		this.owner = owner;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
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
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder(owner);
			convertView = owner.inflater.inflate(R.layout.item_noworderlist_list,
					null);

			holder.nameText = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_single_price);
			holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
			// statusText receives the item's spec text further down.
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_colors);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		holder.nameText.setText(goods.get(position).getName());
		holder.priceText.setText("¥" +goods.get(position).getPrice());
		holder.numText.setText("x"+goods.get(position).getNum());

		String strSpec = goods.get(position).getSetmeal();
		// A null or empty spec shows a fixed placeholder label, so a recycled row never keeps the
		// previous item's spec.
		if (strSpec == null || strSpec.equals(""))
			strSpec = "暂无规格";
		holder.statusText.setText(strSpec);
		owner.imageLoader.displayImage(goods.get(position).getPic(),
				holder.image, owner.displayOptions);
		return convertView;
	}
}
