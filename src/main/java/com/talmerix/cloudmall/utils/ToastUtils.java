/*
 * Shows a short toast with the given text through the supplied Context.
 */
package com.talmerix.cloudmall.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息工具类
 */
public class ToastUtils {

	/**
	 * 显示一条短时提示
	 */
	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
