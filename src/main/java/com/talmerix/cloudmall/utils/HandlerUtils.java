/*
 * Posts work to the main thread after one frame delay at 60 fps.
 */
package com.talmerix.cloudmall.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程定时执行工具类
 */
public class HandlerUtils {
	/** 动画每帧间隔(毫秒) */
	private static final int FRAME_DELAY = 1000 / 60;
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 在主线程下一帧执行
	 */
	public static void schedule(Runnable runnable) {
		// Integer division makes FRAME_DELAY 16 ms rather than 16.67 ms.
		handler.postDelayed(runnable, FRAME_DELAY);
	}
}
