/*
 * Binds unfinished orders to list rows showing the order number, paid total, item count and status
 * text, a nested goods list and an action button. Like FinishOrderAdapter, its constructor sets up
 * the shared ImageLoader singleton and builds display options, and getView hands each order's
 * items to a new GoodsItemAdapter. The status string chooses the button's label, colour and
 * visibility. It also chooses which listeners go on the button, the row and the goods list. Each
 * listener keeps this adapter and the row position and reads context and orders only when tapped.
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
import android.widget.Button;
import android.widget.LinearLayout;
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
 * 未完成的Adapter
 * 
 */
public class UnfinishedOrderAdapter extends BaseAdapter {
	/**
	 * Listeners call startActivity on this context without FLAG_ACTIVITY_NEW_TASK, which Android
	 * requires for a context that is not an Activity.
	 */
	Context context;
	/**
	 * Every listener in this package reads this field at click time, so replacing it through
	 * setOrders changes what an already bound row opens.
	 */
	List<Map<String, Object>> orders;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Holds only the goods adapter made by the latest getView call; each row's nested list keeps
	 * its own.
	 */
	GoodsItemAdapter itemAdapter;
	DisplayImageOptions displayOptions;
	LayoutInflater inflater;

	/**
	 * Every order map needs non-null order_id, items, prices_paid, total_num, orderStatus and
	 * status. Status "2" also reads isLock, and status "3" and "4" read logistics_lowercase and
	 * invoice_no on click.
	 */
	public UnfinishedOrderAdapter(Context context,
			List<Map<String, Object>> orders) {
		// context must be assigned before the configuration is built, because getCacheDir falls
		// back to context.getCacheDir().
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);

		// Caps the memory cache at 2 * 1024 * 1024 = 2,097,152 bytes and the disc cache at 50 *
		// 1024 * 1024 = 52,428,800 bytes in 100 files. It uses three threads at priority 5 - 2 = 3
		// and serves the newest request first. Downloads allow 5000 ms to connect and 30000 ms to
		// read.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this.context)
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
				.imageDownloader(
						new BaseImageDownloader(this.context, 5 * 1000,
								30 * 1000)).writeDebugLogs().build();

		// The ImageLoader is one per process, and Universal Image Loader ignores init once a
		// configuration is set. Whichever of the two adapters is built first therefore decides the
		// configuration.
		imageLoader.init(config);

		// Loading, empty URI and failure share one placeholder. RGB_565 halves memory per pixel
		// compared with ARGB_8888, and pictures fade in over 300 ms.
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
	 * Swaps the reference only; call notifyDataSetChanged afterwards so rows are rebound.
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
		// Ids are positions, so they shift when orders are added or removed.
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
		Button sendButton;
		ScrollViewIncludeListView itemListView;
		LinearLayout itemLayout;

		// A new row finds its seven views once and keeps them in an UnfinishedOrderViewHolder; a
		// recycled row reads them from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_noworder, null);
			totalNumView = (TextView) convertView
					.findViewById(R.id.tv_total_num);
			totalPriceView = (TextView) convertView
					.findViewById(R.id.tv_total_price);
			orderNumberView = (TextView) convertView
					.findViewById(R.id.tv_order_number);
			payMethodView = (TextView) convertView
					.findViewById(R.id.tv_pay_method);
			sendButton = (Button) convertView.findViewById(R.id.btn_send);
			itemListView = (ScrollViewIncludeListView) convertView
					.findViewById(R.id.item_list);
			itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
			convertView.setTag(new UnfinishedOrderViewHolder(this, totalNumView,
					totalPriceView, orderNumberView, payMethodView,
					sendButton, itemListView, itemLayout));
		} else {
			UnfinishedOrderViewHolder holder = (UnfinishedOrderViewHolder) convertView
					.getTag();
			totalNumView = holder.totalNumView;
			totalPriceView = holder.totalPriceView;
			orderNumberView = holder.orderNumberView;
			payMethodView = holder.payMethodView;
			sendButton = holder.sendButton;
			itemListView = holder.itemListView;
			itemLayout = holder.itemLayout;
		}
		// Every text is rewritten on each bind because a recycled row still holds the previous
		// order's values.
		orderNumberView.setText("订单:"
				+ orders.get(position).get("order_id").toString());
		// items is passed as a raw List; a new adapter per bind keeps the nested list tied to the
		// order shown.
		itemAdapter = new GoodsItemAdapter(this, (List) orders.get(position)
				.get("items"));
		itemListView.setAdapter(itemAdapter);
		itemAdapter.notifyDataSetChanged();

		totalPriceView.setText("实付¥"
				+ orders.get(position).get("prices_paid").toString());
		// For total_num 5 this shows 共5件商品 (5 items in total).
		totalNumView.setText("共"
				+ orders.get(position).get("total_num").toString() + "件商品");
		payMethodView.setText(orders.get(position).get("orderStatus")
				.toString());

		// toString lets the value be a String or a number: an Integer 3 becomes "3" and matches
		// the first branch.
		String status = orders.get(position).get("status").toString();
		// Status "3" shows an orange 查看物流 (view logistics) button. The button, the row and the
		// goods lines all open WaitReceiptOrderdetail with order_id, logistics_lowercase and
		// invoice_no.
		if (status.equals("3")) {
			sendButton.setText("  查看物流  ");
			sendButton.setBackgroundResource(R.drawable.btn_round_orange);
			sendButton.setVisibility(View.VISIBLE);
			sendButton
					.setOnClickListener(new WaitReceiptButtonListener(this, position));

			convertView
					.setOnClickListener(new WaitReceiptRowClickListener(this,
							position));
			itemListView
					.setOnItemClickListener(new WaitReceiptRowItemClickListener(
							this, position));
		} else if (status.equals("4")) {

			// Status "4": the button, the row and item clicks open FinishOrderdetail with order_id
			// and both logistics extras.
			sendButton.setText(" 查看物流  ");
			sendButton.setBackgroundResource(R.drawable.btn_round_orange);
			sendButton.setVisibility(View.VISIBLE);
			// Each status branch replaces all three listeners, so a recycled row never keeps
			// handlers from a different status it showed before.
			sendButton
					.setOnClickListener(new FinishOrderDetailClickListener(this,
							position));

			convertView.setOnClickListener(new FinishOrderRowClickListener(
					this, position));
			itemListView.setOnItemClickListener(new FinishOrderClickListener2(
					this, position));

		} else if (status.equals("2")) {
			// Status "2" shows a 发货 (ship) button. isLock is compared with the String "0", so a
			// value of Integer 0 fails the test and shows the gray background. A missing isLock
			// throws NullPointerException.
			sendButton.setText("发货");
			sendButton.setVisibility(View.VISIBLE);
			if (orders.get(position).get("isLock").equals("0")) {
				sendButton.setBackgroundResource(R.drawable.btn_round_orange);
			} else {
				sendButton.setBackgroundResource(R.drawable.btn_round_gray);
			}
			sendButton
					.setOnClickListener(new WaitDeliveryClickListener(this, position));
			convertView
					.setOnClickListener(new WaitDeliveryButtonClickListener(this,
							position));
			itemListView
					.setOnItemClickListener(new WaitDeliveryItemClickListener(this,
							position));
		} else if (status.equals("1")) {
			// Status "1" hides the button with GONE so it takes no space; row and goods taps open
			// NoPayOrderdetail.
			sendButton.setText("发货");
			sendButton.setVisibility(View.GONE);
			convertView.setOnClickListener(new NoPayClickListener(this, position));
			itemListView.setOnItemClickListener(new NoPayItemClickListener(this,
					position));
		} else if (status.equals("0")) {
			// Status "0" also hides the button, but its taps open FinishOrderdetail with TYPE
			// not_pay instead.
			sendButton.setText("发货");
			sendButton.setVisibility(View.GONE);
			convertView.setOnClickListener(new FinishOrderNoPayClickListener(this,
					position));
			itemListView
					.setOnItemClickListener(new FinishOrderNoPayItemClickListener(
							this, position));
		}

		// A status outside "0" to "4" matches no branch. A recycled row then keeps the button
		// state and listeners from its previous binding, and a new row keeps the layout's
		// defaults.
		return convertView;
	}

}
