/*
 * Shows orders as revenue rows, each with the order id, the paid amount to two decimals, a status
 * label and a nested list of the order's goods. Each order is a map read by the keys order_id,
 * prices_paid, status and items. The constructor configures the image loader and display options
 * that RevenueGoodsAdapter uses for goods pictures. getView reuses row views through
 * RevenueViewHolder tags and builds a fresh RevenueGoodsAdapter on each bind.
 */
package com.talmerix.cloudmall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.talmerix.cloudmall.view.ScrollViewIncludeListView;
import com.zhjl.ling.cloudmall.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class TodayRevenueAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> orders;
	LayoutInflater inflater;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	/**
	 * Holds only the goods adapter of the most recently bound row; each getView replaces it.
	 */
	RevenueGoodsAdapter itemAdapter;

	public TodayRevenueAdapter(Context context, List<Map<String, Object>> orders) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// Keeps up to 2 MB of decoded images in memory and caps the disc cache at 50 MB and 100
		// files. It runs 3 download threads below normal priority and serves the newest request
		// first (LIFO). The downloader timeouts are in milliseconds: 5 s and 30 s.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this.context).memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCache(new UnlimitedDiscCache(getCacheDirectory()))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(100)// 缓存的文件数量
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				// 默认显示配置
				.imageDownloader(
						new BaseImageDownloader(this.context, 5 * 1000,
								30 * 1000)) // 链接和读取数据超时时间定义
				.writeDebugLogs().build();
		imageLoader.init(config);
		// One default_repair drawable covers loading, empty URI and failure; images decode as
		// RGB_565 (two bytes per pixel) and fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_repair)
				// 加载图片时显示的图片
				.showImageForEmptyUri(R.drawable.default_repair)
				// 空URL
				.showImageOnFail(R.drawable.default_repair)
				// 加载失败显示的图片
				.resetViewBeforeLoading(true)
				// 加载之前重置View
				.cacheOnDisc(true)
				// 允许磁盘缓存
				.imageScaleType(ImageScaleType.EXACTLY)
				// 设置缩放
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)) // 图片加载渐入时间
				.build();
		// The reference is kept as given, so later changes to the caller's list appear after
		// notifyDataSetChanged.
		this.orders = orders;
	}

	/**
	 * 获得缓存地址
	 * */
	protected File getCacheDirectory() {
		// Returns the app's internal cache folder when external storage is not mounted. Otherwise
		// it returns a vicityCache folder in the external storage root.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return new File(Environment.getExternalStorageDirectory()
					+ "/vicityCache");
		}
		return context.getCacheDir();
	}

	/**
	 * Replaces the list without redrawing; call notifyDataSetChanged afterwards.
	 */
	public void setOrders(List<Map<String, Object>> orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();// 数据的长度
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);// 数据
	}

	@Override
	public long getItemId(int position) {
		return position;// 数据的id
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView totalPrice;
		TextView orderNumber;
		TextView payMethod;
		ScrollViewIncludeListView itemList;
		// Views are looked up only when a row is first inflated; recycled rows get them back from
		// their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_today_revenue,
					null);
			totalPrice = (TextView) convertView
					.findViewById(R.id.tv_total_price);
			orderNumber = (TextView) convertView
					.findViewById(R.id.tv_order_number);
			payMethod = (TextView) convertView.findViewById(R.id.tv_pay_method);
			itemList = (ScrollViewIncludeListView) convertView
					.findViewById(R.id.item_list);
			convertView.setTag(new RevenueViewHolder(this, totalPrice, orderNumber,
					payMethod, itemList));

		} else {
			RevenueViewHolder holder = (RevenueViewHolder) convertView.getTag();
			totalPrice = holder.totalPrice;
			orderNumber = holder.orderNumber;
			payMethod = holder.payMethod;
			itemList = holder.itemList;
		}
		orderNumber.setText("订单:" + orders.get(position).get("order_id").toString());
		// A new goods adapter on every bind makes a recycled row's nested list show the current
		// order; "items" must be a List of OrderData.
		itemAdapter = new RevenueGoodsAdapter(this, (List) orders
				.get(position).get("items"));
		itemList.setAdapter(itemAdapter);
		itemAdapter.notifyDataSetChanged();
		// Only toString is parsed, so prices_paid may be a number or a numeric string, else
		// NumberFormatException. Example: "12.5" displays as 12.50.
		double price = Double.parseDouble(orders.get(position)
				.get("prices_paid").toString());
		totalPrice.setText("收入"
				+ "¥"
				+ new DecimalFormat("0.00").format(price));
		// The pay-method view shows the order's status value.
		payMethod.setText(orders.get(position).get("status").toString());

		return convertView;
	}

}
