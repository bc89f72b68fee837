/*
 * Static helpers shared by screens, holding no state of their own. They build the server address
 * from two string resources, hide or suppress the soft keyboard, read the screen size, and build
 * progress and custom dialogs. They also scale drawables, start and stop the rotation on a loading
 * icon, choose an image cache directory and append crash traces to a file. The cache and crash-log
 * paths come from CloudMallApplication.getInstance().
 */
package com.talmerix.cloudmall.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmerix.cloudmall.application.CloudMallApplication;
import com.zhjl.ling.cloudmall.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 公共工具方法：服务器地址、输入法、屏幕尺寸、加载对话框、加载动画、崩溃日志
 */
public class KeyboardUtils {
	/** 崩溃日志文件名(位于应用files目录下) */
	private static final String CRASH_LOG_NAME = "crash.log";

	/**
	 * 服务器基础地址，例如"http://127.0.0.1:8090"，接口路径拼在其后
	 */
	public static String getServerUrl(Context context) {
		// The ip and port resources are joined with a colon; no scheme or slash is added, so the
		// ip resource must hold the scheme itself.
		return context.getString(R.string.str_bcpservice_ip) + ":"
				+ context.getString(R.string.str_bcpservice_port);
	}

	/**
	 * 隐藏输入法。只有页面(Activity)才有窗口，其它Context无需处理
	 */
	public static void hideKeyboard(Context context) {
		if (context instanceof Activity) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The decor view's token identifies the whole window, so this works whichever view has
			// focus.
			View decorView = ((Activity) context).getWindow().getDecorView();
			imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
		}
	}

	/**
	 * 设置页面输入法模式：始终隐藏输入法
	 */
	public static void initInputMode(Context context) {
		((Activity) context).getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 屏幕尺寸(像素)
	 * 
	 * @return {宽, 高}
	 */
	public static int[] getScreenSize(Context context) {
		// These are the values for the current orientation, so width and height swap when the
		// screen rotates.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/**
	 * 加载中对话框：旋转的加载图标和提示文字
	 */
	public static Dialog createProgressDialog(Context context, String msg) {
		// The dialog is built in code rather than from a layout file.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// For example, 10dp at density 1.5 gives 15 px of padding on each side.
		int padding = DensityUtils.dip2px(context, 10);
		layout.setPadding(padding, padding, padding, padding);

		ImageView loadingImage = new ImageView(context);
		loadingImage.setImageResource(R.drawable.progress_loading);
		// The rotation starts when the dialog is built, before it is shown.
		loadingImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.my_rotate));
		layout.addView(loadingImage);

		TextView msgText = new TextView(context);
		msgText.setTextColor(Color.WHITE);
		msgText.setText(msg);
		// 没有提示文字时只显示加载图标
		if (TextUtils.isEmpty(msg)) {
			msgText.setVisibility(View.GONE);
		}
		// The text view is added even when hidden, and setText alone does not make a GONE view
		// visible again.
		layout.addView(msgText);

		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		// The back key still cancels the dialog, because setCancelable is left at its default.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return dialog;
	}

	/**
	 * 以指定宽高显示一个View的对话框
	 */
	public static Dialog createDialog(Context context, View view, int width, int height) {
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		// width and height are layout values in pixels, or the MATCH_PARENT and WRAP_CONTENT
		// constants.
		dialog.setContentView(view, new LinearLayout.LayoutParams(width, height));
		return dialog;
	}

	/**
	 * 把图片资源缩放为指定宽高(像素)
	 */
	public static Drawable getScaledDrawable(Context context, int resId, int width, int height) {
		Drawable source = context.getResources().getDrawable(resId);
		// Each call allocates a new ARGB_8888 bitmap, which uses four bytes per pixel; for
		// example, 100x100 takes 40,000 bytes.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The resource is stretched to fill the bitmap, ignoring its aspect ratio. These bounds
		// remain set on this Drawable instance afterwards.
		source.setBounds(0, 0, width, height);
		source.draw(canvas);
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * 显示加载图标并开始旋转
	 */
	public static void startLoadingAnimation(Context context, ImageView imageView, int resId) {
		imageView.setImageResource(resId);
		// This uses the same my_rotate animation as createProgressDialog.
		imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.my_rotate));
	}

	/**
	 * 停止旋转并显示指定图片(例如下拉箭头)
	 */
	public static void stopLoadingAnimation(Context context, ImageView imageView, int resId) {
		// The animation is cleared before the image is swapped, so the new picture is shown
		// unrotated.
		imageView.clearAnimation();
		imageView.setImageResource(resId);
	}

	/**
	 * 停止旋转并显示指定图片，传null时不显示图片
	 */
	public static void stopLoadingAnimation(Context context, ImageView imageView, Drawable drawable) {
		imageView.clearAnimation();
		imageView.setImageDrawable(drawable);
	}

	/**
	 * 图片缓存目录：SD卡可用时为SD卡下vicityCache，否则为应用缓存目录
	 */
	public static File getDiskCacheDir() {
		// Mount state is checked on every call, so the result can change while the app runs. The
		// SD directory is returned without being created.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return new File(Environment.getExternalStorageDirectory(), "vicityCache");
		}
		// The fallback is the internal cache directory, which the system may clear when space runs
		// low.
		return CloudMallApplication.getInstance().getCacheDir();
	}

	/**
	 * 崩溃日志文件，reportThrowable写入，可从此读回
	 */
	public static File getCrashLogFile() {
		// The name is fixed, so every report goes into the same file.
		return new File(CloudMallApplication.getInstance().getFilesDir(), CRASH_LOG_NAME);
	}

	/**
	 * 把异常的时间和堆栈追加写入崩溃日志文件
	 */
	public static void reportThrowable(Throwable throwable) {
		PrintWriter writer = null;
		try {
			// The true flag makes FileWriter append, so earlier reports stay in the file and new
			// ones follow.
			writer = new PrintWriter(new FileWriter(getCrashLogFile(), true));
			// Locale.CHINA only affects formatting; the time uses the device's default time zone.
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
					.format(new Date());
			writer.println("======== " + time + " ========");
			// PrintWriter swallows its own write errors, so only opening the FileWriter can throw
			// IOException here.
			throwable.printStackTrace(writer);
			writer.println();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// writer is null only when opening failed, so close runs only on a writer that exists.
			if (writer != null) {
				writer.close();
			}
		}
	}
}
