/*
 * Application subclass that starts process-wide services and holds shared state that other classes
 * read through public fields and getInstance. onCreate starts Baidu location updates, which
 * LocationReceiver writes back into bdLocation, location and city, then sets up Volley and the
 * image loader and starts a timer. On each tick, ReminderTask posts to RemindHandler, which calls
 * sendRemindRequest. RemindResponseListener then turns each returned message into a notification
 * through showBuilderNotification or showNotification.
 */
package com.talmerix.cloudmall.application;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.image.ImageLoaderConfig;
import com.talmerix.cloudmall.thread.ThreadPoolManager;
import com.talmerix.cloudmall.utils.CrashHandler;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.volley.VolleyManager;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用初始化类
 */
@SuppressLint("NewApi")
public class CloudMallApplication extends Application {
	public BDLocation bdLocation;
	public LocationClient locationClient;
	// 单例
	private static CloudMallApplication instance = null;

	// 地理围栏服务
	public GeofenceClient geofenceClient;

	// 全局变量locationListener
	public LocationReceiver locationListener;
	public LatLng location;
	// 全局变量vibrator
	public Vibrator vibrator;
	/**
	 * Static and only ever appended to, so its size is the next notification id: 0, 1, 2 and so on
	 * for the life of the process.
	 */
	public static List<Integer> notificationIds = new ArrayList<Integer>();
	private final Timer timer = new Timer();
	private TimerTask timerTask = new ReminderTask(this);
	/**
	 * A no-argument Handler binds to the looper of the thread that creates it. The Application is
	 * built on the main thread, so timer ticks from ReminderTask are handled there.
	 */
	Handler handler = new RemindHandler(this);
	private NotificationManager myNM;
	public String city;
	/**
	 * Shared static object; it holds the device's values only once onCreate calls setTo.
	 */
	private static DisplayMetrics dm = new DisplayMetrics();

	/**
	 * Path for devices before Jelly Bean. The id is also the PendingIntent request code, so each
	 * notification keeps its own intent, and its msgObj extra (the message JSON as text) is not
	 * overwritten by a later message.
	 */
	void showNotification(JSONObject notificationData) {
		final int id = notificationIds.size();
		notificationIds.add(id);

		myNM = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// 设置PendingIntent
		Intent intent = new Intent(this.getApplicationContext(),
				MainActivity.class);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// NEW_TASK is needed to start an activity from the application context, and with
		// RESET_TASK_IF_NEEDED a tap behaves like a start from the launcher.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.putExtra("msgObj", notificationData.toString());
		PendingIntent pendingIntent = PendingIntent.getActivity(
				this.getApplicationContext(), id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification myNotify = new Notification(R.drawable.logo,
				"零距离消息", System.currentTimeMillis());
		myNotify.defaults |= Notification.DEFAULT_SOUND;
		myNotify.flags = Notification.FLAG_AUTO_CANCEL;
		// optString gives an empty string for a missing message_title or message_con, so the text
		// shows blank instead of raising an error.
		myNotify.setLatestEventInfo(getApplicationContext(),
				notificationData.optString("message_title"),
				notificationData.optString("message_con"), pendingIntent);

		myNM.notify(id, myNotify);
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static CloudMallApplication getInstance() {
		return instance;
	}

	/**
	 * Path for Jelly Bean and later, with the same id scheme. FLAG_ONE_SHOT lets the PendingIntent
	 * fire only once, and vibration and lights are added to the sound.
	 */
	final void showBuilderNotification(JSONObject notificationData) {
		final int id = notificationIds.size();
		notificationIds.add(id);

		myNM = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this);
		builder.setTicker("零距离消息");
		builder.setSmallIcon(R.drawable.logo);
		builder.setContentTitle(notificationData.optString("message_title"));
		builder.setContentText(notificationData.optString("message_con"));
		builder.setDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);

		Intent intent = new Intent(this.getApplicationContext(),
				MainActivity.class);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.putExtra("msgObj", notificationData.toString());
		PendingIntent pendingIntent = PendingIntent.getActivity(
				this.getApplicationContext(), id, intent,
				PendingIntent.FLAG_ONE_SHOT);

		builder.setContentIntent(pendingIntent);
		Notification notification = builder.build();
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		myNM.notify(id, notification);

	}

	public static DisplayMetrics getDisplayMetrics() {
		return dm;
	}

	private Response.Listener<JSONObject> createRemindListener() {
		return new RemindResponseListener(this);
	}

	/**
	 * Must run before any image is shown, since it initialises the global ImageLoader. The memory
	 * cache is capped at 2 MB and the disc cache at 50 MB or 100 files. Three threads at priority
	 * NORM_PRIORITY - 2 = 3 take the newest task first.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCacheExtraOptions(480, 800)
				// default = device screen dimensions
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).discCache(
				// 自定义缓存路径
				ImageLoaderConfig.limitedDiscCache(KeyboardUtils.getDiskCacheDir(), 50 * 1024 * 1024, 100))
				.discCacheFileCount(100).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000)) // connectTimeout
				// (5 s), readTimeout (30 s)
				.build();

		ImageLoader.getInstance().init(config);
	}

	private void releaseExecutor() {
		ThreadPoolManager.getInstance().shutdown();
	}

	/**
	 * Turns on GPS and address lookup (the address gives LocationReceiver a city), asks for one
	 * fix every 50000 ms with a 12000 ms timeout, and uses bd09ll coordinates.
	 */
	private LocationClientOption createLocationOption() {
		new LocationClientOption();
		LocationClientOption localLocationClientOption = new LocationClientOption();
		localLocationClientOption.setOpenGps(true);

		// 是否开启地理位置定位 默认 不开启
		localLocationClientOption.setIsNeedAddress(true);
		localLocationClientOption.setOpenGps(true);
		localLocationClientOption.setScanSpan(50000);
		localLocationClientOption.setTimeOut(12000);
		localLocationClientOption.setCoorType("bd09ll");// 坐标类型
		return localLocationClientOption;
	}

	protected Response.ErrorListener createErrorListener() {
		return new RemindErrorListener(this);
	}

	public void setBdLocation(BDLocation bdLocation) {
		this.bdLocation = bdLocation;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Posts user, shopid and last_request_time (the current epoch milliseconds) to the remind
	 * endpoint. Replies go to RemindResponseListener and failures to RemindErrorListener. Each
	 * attempt times out after 5000 ms, with Volley's default retries and backoff.
	 */
	public void sendRemindRequest(String user, String shopid) {
		String url = KeyboardUtils.getServerUrl(this)
				+ "/apkInterface.php?m=shop&s=remind";
		JSONObject map = new JSONObject();

		Date currentTime = new Date();

		try {
			map.put("controll", "remind");
			map.put("user", user);
			map.put("last_request_time", currentTime.getTime());
			map.put("shopid", shopid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.log("URL:" + url + ",param:" + map.toString());
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Method.POST, url,
				map, createRemindListener(), createErrorListener());
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		VolleyManager.addToRequestQueue(jsonRequest, this);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		dm.setTo(getResources().getDisplayMetrics());

		String codePath = getPackageCodePath();
		String resourcePath = getPackageResourcePath();
		String pkgName = getPackageName();
		Log.i("Application", codePath + ";resource:" + resourcePath
				+ ";package:" + pkgName);

		Log.i("Application", "-----after threed");
		instance = this;

		SDKInitializer.initialize(this);
		// 获取到LocationClient对象
		locationClient = new LocationClient(getApplicationContext());
		// The listener is registered before start so that the first fix already reaches it.
		locationListener = new LocationReceiver(this);
		// 注册监听
		locationClient.registerLocationListener(locationListener);
		// 保存定位参数设置 并 启动定位服务
		locationClient.setLocOption(createLocationOption());
		locationClient.start();

		geofenceClient = new GeofenceClient(getApplicationContext());
		vibrator = (Vibrator) getApplicationContext().getSystemService(
				Context.VIBRATOR_SERVICE);
		Date endTime = new Date();
		Log.i("test", "endTime:" + endTime.getTime());
		VolleyManager.init(this);
		initImageLoader();
		myNM = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// First run after 1000 ms, then every 1000*60*5 = 300000 ms (five minutes). VolleyManager
		// is initialised above so that the first tick can queue a request.
		timer.schedule(timerTask, 1000, 1000 * 60 * 5);
		// 捕捉异常处理类
		CrashHandler.getInstance(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Android calls onTerminate only in emulated processes, so on a real device this pool
		// shutdown does not run.
		releaseExecutor();
	}

}
