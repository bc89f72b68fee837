/*
 * Runnable that passes its stored throwable to KeyboardUtils.reportThrowable when a pool thread
 * runs it.
 */
package com.talmerix.cloudmall.utils;

class CrashReportTask implements Runnable {
	final CrashHandler handler;
	private final Throwable throwable;

	CrashReportTask(CrashHandler handler, Throwable throwable) {
		this.handler = handler;
		this.throwable = throwable;
	}

	@Override
	public void run() {
		KeyboardUtils.reportThrowable(throwable);
	}
}
