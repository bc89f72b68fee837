package com.talmerix.cloudmall.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
	private static final String TAG = "CloudMall";

	/**
	 * 输出日志
	 */
	public static void log(String message) {
		Log.i(TAG, message);
	}

	/**
	 * 输出带标签的日志
	 * 
	 * @param label
	 *            标签，例如"请求条件"
	 * @param message
	 *            内容
	 */
	public static void log(String label, String message) {
		Log.i(TAG, label + ":" + message);
	}
}
