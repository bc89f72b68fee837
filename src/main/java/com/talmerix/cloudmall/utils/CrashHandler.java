/*
 * Installs a process-wide handler for uncaught exceptions. It prints the trace, calls
 * KeyboardUtils.hideKeyboard and queues a CrashReportTask on ThreadPoolManager. It then waits one
 * second and hands the exception to the default handler that was installed before it. Calling
 * getInstance the first time is what installs it.
 */
package com.talmerix.cloudmall.utils;

import android.content.Context;

import com.talmerix.cloudmall.thread.ThreadPoolManager;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance = null;
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler(Context context) {
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		this.context = context;

		// 将本类设为默认的UncaughtException处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * Only the first call creates the handler and keeps its context; later calls return that
	 * instance and ignore their argument.
	 */
	public static CrashHandler getInstance(Context context) {
		if (instance == null) {
			instance = new CrashHandler(context);
		}

		return instance;
	}

	/**
	 * 自定义错误处理,收集错误信息 发送错误报告等操作均此完成
	 * 
	 * @param ex
	 */
	private void handleException(Throwable ex) {
		if (ex != null) {
			ex.printStackTrace();
			KeyboardUtils.hideKeyboard(this.context);
			ThreadPoolManager.getInstance().execute(new CrashReportTask(this,ex));
		}

	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		handleException(ex);
		// 稍等片刻后交给系统默认的处理器
		try {
			// The pause gives the queued report task time to run before the previous handler takes
			// over.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		defaultHandler.uncaughtException(thread, ex);
	}
}
