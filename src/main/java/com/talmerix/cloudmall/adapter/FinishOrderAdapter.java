/*
 * Binds a list of completed orders, one map per order, to list rows that show the order number,
 * paid total, item count and status text above a nested list of the order's goods. The constructor
 * sets up the shared ImageLoader singleton and builds display options that the nested
 * FinishOrderItemAdapter reuses for goods pictures. getView caches each row's views in a
 * FinishOrderViewHolder and creates a fresh FinishOrderItemAdapter over the order's items on every
 * bind. It then attaches row and goods listeners that read this adapter's context and orders only
 * when tapped.
 */
package com.talmerix.cloudmall.adapter;

import android.annotation.SuppressLint;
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
import java.util.List;
import java.util.Map;

/**
 * 已完成订单Adapter
 * 
 */
public class FinishOrderAdapter extends BaseAdapter {

	/**
	 * The click listeners call startActivity on this context without adding
	 * FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity.
	 */
	Context context;
	/**
	 * getView needs non-null order_id, items, prices_paid, total_num and orderStatus in each map.
	 * The listeners also need logistics_lowercase and invoice_no. A missing key throws
	 * NullPointerException from toString.
	 */
	List<Map<String, Object>> orders ;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Holds only the item adapter made by the latest getView call; each row keeps its own through
	 * its nested list.
	 */
	FinishOrderItemAdapter itemAdapter;
	/**
	 * Built once here and read by FinishOrderItemAdapter for every goods picture.
	 */
	DisplayImageOptions displayOptions;
	LayoutInflater inflater;

	public FinishOrderAdapter(Context context, List<Map<String, Object>> orders) {
		// context must be set before the configuration is built, because getCacheDir falls back to
		// context.getCacheDir().
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		// Memory cache is 2 * 1024 * 1024 = 2,097,152 bytes and disc cache is 50 * 1024 * 1024 =
		// 52,428,800 bytes in at most 100 files. Loading uses three threads at priority
		// NORM_PRIORITY - 2 = 3, and LIFO serves the newest request first. Downloads allow 5000 ms
		// to connect and 30000 ms to read.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCache(new UnlimitedDiscCache(getCacheDir()))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(100)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.writeDebugLogs()
				.build();

		// ImageLoader is process-wide. Universal Image Loader keeps the first configuration passed
		// to init and ignores later calls, so whichever adapter is built first sets it.
		imageLoader.init(config);

		// Loading, empty URI and failure all show the same placeholder. RGB_565 stores 2 bytes per
		// pixel instead of 4, and each picture fades in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_repair)
				.showImageForEmptyUri(R.drawable.default_repair)
				.showImageOnFail(R.drawable.default_repair)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		this.orders = orders;
	}

	/**
	 * Returns vicityCache under external storage when storage is mounted, otherwise the app's
	 * internal cache directory.
	 */
	protected File getCacheDir() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File cacheDir = new File(Environment.getExternalStorageDirectory()
					+ "/vicityCache");
			return cacheDir;
		} else {
			return context.getCacheDir();
		}
	}

	/**
	 * Only swaps the reference; call notifyDataSetChanged afterwards so the list rereads getCount
	 * and rebinds rows. Listeners already attached will index into the new list when tapped.
	 */
	public void setOrders(List<Map<String, Object>> orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an order when the list changes.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 存放header元素
		TextView totalNumView;
		TextView totalPriceView;
		TextView orderNumberView;
		TextView payMethodView;
		ScrollViewIncludeListView itemListView;
		// A new row finds its five views once and stores them in the tag; a recycled row reads
		// them back instead of searching again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_finishorder, null);
			totalNumView = (TextView) convertView
					.findViewById(R.id.tv_total_num);
			totalPriceView = (TextView) convertView
					.findViewById(R.id.tv_total_price);
			orderNumberView = (TextView) convertView
					.findViewById(R.id.tv_order_number);
			payMethodView = (TextView) convertView
					.findViewById(R.id.tv_pay_method);
			itemListView = (ScrollViewIncludeListView) convertView
					.findViewById(R.id.item_list);
			convertView.setTag(new FinishOrderViewHolder(this, totalNumView,
					totalPriceView, orderNumberView, payMethodView,
					itemListView));
		} else {
			FinishOrderViewHolder holder = (FinishOrderViewHolder) convertView
					.getTag();
			totalNumView = holder.totalNumView;
			totalPriceView = holder.totalPriceView;
			orderNumberView = holder.orderNumberView;
			payMethodView = holder.payMethodView;
			itemListView = holder.itemListView;
		}
		// Every text is set on each bind because a recycled row still shows the previous order's
		// values.
		orderNumberView.setText("订单:"
				+ orders.get(position).get("order_id").toString());
		// The items value is passed as a raw List, and its elements must be OrderData. A new
		// adapter per bind keeps the nested list tied to the order now shown.
		itemAdapter=new FinishOrderItemAdapter(this,(List) orders.get(position).get("items"));
		itemListView.setAdapter(itemAdapter);
		itemAdapter.notifyDataSetChanged();
		totalPriceView.setText("实付¥"
				+ orders.get(position).get("prices_paid").toString());
		// For total_num 3 this shows 共3件商品 (3 items in total).
		totalNumView.setText("共"
				+ orders.get(position).get("total_num").toString() + "件商品");
		payMethodView.setText(orders.get(position).get("orderStatus")
				.toString());
		// Listeners are replaced on each bind so a recycled row never opens the order it showed
		// before. Row taps and goods taps reach the same detail screen.
		convertView.setOnClickListener(new FinishOrderClickListener(this, position));
		itemListView.setOnItemClickListener(new FinishOrderItemClickListener(this, position));
		return convertView;
	}

}
