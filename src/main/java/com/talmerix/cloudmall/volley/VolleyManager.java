/*
 * Keeps one app-wide Volley request queue and image loader in static fields. init must run first:
 * it builds the queue and picks the image cache, on disk when external storage is mounted and in
 * memory otherwise. Calling addToRequestQueue or cancelAll before init throws
 * NullPointerException.
 */
package com.talmerix.cloudmall.volley;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;

public class VolleyManager {
	private static RequestQueue requestQueue;
	private static ImageLoader imageLoader;

	/**
	 * 检测SDCard是否存在
	 */
	private static File getSdCardDirectory() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory();
		}
		return null;
	}

	public static void init(Context context) {
		requestQueue = Volley.newRequestQueue(context);
		/*** 检测SD卡是否存在 ***/
		if (getSdCardDirectory() != null) {
			// 在SD卡上创建图片缓存文件夹
			File dir1 = new File(
					getSdCardDirectory().getAbsolutePath() + "/vicityCache");
			// 将缓存图片保存的文件夹设置为20MB，并赋予cache
			imageLoader = new ImageLoader(requestQueue, new BitmapDiskCache(
					dir1, 20*1024*1024));
		} else {
			// 获取系统分配给每个应用程序的最大内存
			int maxMemory = ((ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024;
			// 给LruCache分配1/8
			int mCacheSize = maxMemory / 8;
			// getMemoryClass is in megabytes, so a value of 64 gives 67108864 bytes and the cache
			// gets 8388608.
			imageLoader = new ImageLoader(requestQueue, new BitmapLruCache(
					mCacheSize));
		}
	}

	/**
	 * A null tag leaves the request's tag unset, so cancelAll with a tag will not reach it.
	 */
	public static void addToRequestQueue(Request<?> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		requestQueue.add(request);
	}

	public static void cancelAll(Object tag) {
		// Volley's cancelAll rejects a null tag with IllegalArgumentException.
		requestQueue.cancelAll(tag);
	}

}
