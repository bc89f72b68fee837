/*
 * Shared base for the app's activities. onCreate hides the soft keyboard, locks portrait
 * orientation, takes the image loader singleton, builds the image display options and appends the
 * activity to a static list, which onDestroy removes it from. Subclasses queue network calls
 * through addRequest, which passes this activity to VolleyManager; onStop passes the same activity
 * to cancelAll and clears the image memory cache. Progress dialogs are opened with
 * showProgressDialog and closed with dismissProgressDialog, which the listener from
 * createErrorListener also calls when a request fails.
 */
package com.talmerix.cloudmall.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.volley.VolleyManager;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CloudMallBaseActivity extends FragmentActivity {

	public Context context;
	/** imageLoader的加载类 */
	public ImageLoader imageLoader;
	/** 显示图片的参数 */
	public DisplayImageOptions displayImageOptions;
	/** 退出时的栈 */
	public static List<Activity> activityStack;
	/**
	 * Built on the first showProgressDialog call and reused after that, so a message passed on a
	 * later call is ignored once the dialog exists.
	 */
	protected Dialog progressDialog;

	protected ErrorListener createErrorListener() {
		// Each call returns a new listener bound to this activity. The listener reads the context
		// field, so it depends on onCreate having run.
		return new VolleyErrorListener(this);
	}

	// ================ Volley ================

	protected void showProgressDialog(Context context) {
		// Delegates with an empty message.
		showProgressDialog(context, "");

	}
	protected void showProgressDialog(Context context, String msg) {

		if (this.progressDialog == null) {
			this.progressDialog = KeyboardUtils.createProgressDialog(context,
					msg);
		}
		this.progressDialog.show();

	}

	protected void addRequest(Request<?> request) {
		// 10 s timeout, zero retries and backoff multiplier 1, so a slow or failed request is
		// reported once and never re-sent.
		request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1f));
		VolleyManager.addToRequestQueue(request, this);
	}

	public void dismissProgressDialog() {

		// Does nothing if no dialog has been created yet or it is already hidden.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}

	}

	/** 初始化控件，子类按需重写并自行调用 */
	protected void initViews() {
	}

	/** 初始化数据，子类按需重写并自行调用 */
	protected void initData() {
	}

	/** 初始化适配器，子类按需重写并自行调用 */
	protected void initAdapter() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 始终隐藏输入法
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		LogUtils.log("==============");
		// Assigned only here, so context stays null until onCreate runs.
		context = this;
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		KeyboardUtils.initInputMode(context);
		// The list is static, so one list holds the activities of every subclass; the first
		// onCreate creates it.
		if (activityStack == null) {// 退出时栈
			activityStack = new ArrayList<Activity>();
		}
		activityStack.add(this);
		// 显示图片图片插值
		displayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_launcher)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_launcher) // 设置图片加载/解码过程中错误时候显示的图片
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new FadeInBitmapDisplayer(300))// 是否图片加载好后渐入的动画时间
				.build();// 构建完成

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activityStack != null) {
			// Keeps only live activities in the shared list; remove is a no-op if this activity
			// was never added.
			activityStack.remove(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		KeyboardUtils.initInputMode(context);
	}

	/** 清空所有请求。并释放内存 */
	@Override
	protected void onStop() {
		super.onStop();
		// Gets the same activity object that addRequest passed when queuing, matching this
		// screen's requests.
		VolleyManager.cancelAll(this);
		// 清空内存缓存
		imageLoader.clearMemoryCache();
	}
}
