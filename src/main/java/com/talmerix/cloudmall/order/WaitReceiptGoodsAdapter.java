/*
 * Adapter that lists the products of one awaiting-receipt order from the detailsVo it is built
 * with. Rows are recycled through a GoodsViewHolder stored as the view tag, so inflation and view
 * lookups happen once per row. Every bind overwrites all text fields and the image. The product
 * list is taken at construction, so a different order needs a new adapter.
 */
package com.talmerix.cloudmall.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.vo.ProInfoVo;
import com.talmerix.cloudmall.vo.WaitDeliveryDetailsVo;
import com.zhjl.ling.cloudmall.R;

import java.util.List;

public class WaitReceiptGoodsAdapter extends BaseAdapter {
	
	WaitDeliveryDetailsVo detailsVo;
	
	List<ProInfoVo> productList;
	
	final WaitReceiptOrderdetail activity;
	
	public WaitReceiptGoodsAdapter(WaitReceiptOrderdetail activity, WaitDeliveryDetailsVo detailsVo) {
		this.activity = activity;
		this.detailsVo = detailsVo;
		this.productList = detailsVo.getProInfoVoList();
	}

	@Override
	public int getCount() {
		// The count comes from the list taken in the constructor, while getView reads the list
		// again from detailsVo, so both must refer to the same product entries.
		return "".equals(detailsVo)? 0: productList.size();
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
		
		ProInfoVo item = detailsVo.getProInfoVoList().get(position);
		
		ImageView imageView = null;
		
		TextView nameView = null;
		
		TextView priceView = null;
		
		TextView numView = null;
		
		TextView colorView = null;
		
		TextView codeView = null;
		
		// A null convertView means a new row: the layout is inflated, and its views are found and
		// kept in a holder. Otherwise the holder from the tag supplies the same views without
		// searching again.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_noworderlist_list, null);
			nameView = (TextView) convertView.findViewById(R.id.tv_goods_name);
			priceView = (TextView) convertView.findViewById(R.id.tv_single_price);
			numView = (TextView) convertView.findViewById(R.id.tv_num);
			colorView = (TextView) convertView.findViewById(R.id.tv_colors);
			imageView = (ImageView) convertView.findViewById(R.id.img);
			codeView = (TextView) convertView.findViewById(R.id.tv_product_code);
			GoodsViewHolder holder = new GoodsViewHolder(activity, imageView, nameView, priceView, numView,colorView,codeView);
			convertView.setTag(holder);
		} else {
			GoodsViewHolder holder = (GoodsViewHolder) convertView.getTag();
			imageView = holder.imageView;
			nameView = holder.nameView;
			priceView = holder.priceView;
			numView = holder.numView;
			colorView = holder.colorView;
			codeView = holder.codeView;
		}

		// Each field is set when non-empty and cleared otherwise, so a recycled row never keeps
		// the previous item's text.
		if (!StringUtils.isEmptyOrNull(item.getName())) {
			nameView.setText(item.getName());
		} else {
			nameView.setText("");
		}

		// The price is placed after the rmb string resource. The quantity gets an "x" prefix, so a
		// num of 2 is shown as x2.
		if (!StringUtils.isEmptyOrNull(item.getPrice())) {
			priceView.setText(activity.getResources().getString(R.string.rmb) + item.getPrice());
		} else {
			priceView.setText("");
		}
		
		if (!StringUtils.isEmptyOrNull(item.getNum())) {
			numView.setText("x" + item.getNum());
		} else {
			numView.setText("");
		}
		
		if (!StringUtils.isEmptyOrNull(item.getSetmeal())) {
			colorView.setText(item.getSetmeal());
		} else {
			colorView.setText("");
		}

		// An empty picture address cancels a load still running for the row's previous item and
		// shows the options' empty-address image.
		activity.imageLoader.displayImage(item.getPic(), imageView,activity. displayImageOptions);
		
		// The product code is shown after the 货号 (item number) label.
		if (!StringUtils.isEmptyOrNull(item.getCode())) {
			codeView.setText("货号："+item.getCode());
		} else {
			codeView.setText("");
		}
		
		return convertView;
	}

}
