/*
 * Backs a grid of refund pictures from an array of URLs. The count and the items come straight
 * from the array. Each cell is a newly inflated picture view that ImageLoader fills in the
 * background.
 */
package com.talmerix.cloudmall.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhjl.ling.cloudmall.R;

/**
 * 退款详情中的图片列表：每格显示一张网络图片
 */
public class RefundImageAdapter extends BaseAdapter {
	final RefundAndPriceDetail activity;
	private String[] urls;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public RefundImageAdapter(RefundAndPriceDetail activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// The array must not be null; an empty array gives an empty grid.
		return urls.length;
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new cell instead of reusing convertView, and no parent is passed
		// to inflate.
		View view = LayoutInflater.from(activity).inflate(R.layout.item_picture, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_picture);
		imageLoader.displayImage(urls[position], imageView);
		return view;
	}
}
