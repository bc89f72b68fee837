/*
 * Passes an activity's message straight to ToastUtils as a short toast.
 */
package com.talmerix.cloudmall.utils;

import android.app.Activity;

/**
 * 页面消息提示，页面关闭后提示仍然可见
 */
public class MessageUtils {

	public static void show(Activity activity, String message) {
		ToastUtils.show(activity, message);
	}
}
