/*
 * Receives FinalHttp's events for the fallback APK download that ApkDownloader starts when
 * DownloadManager setup fails. onStart shows the progress notification. onLoading writes a
 * percentage into the downloader's shared progress field and has ProgressHandler redraw the
 * notification. onSuccess routes through handleDownloaded, which ends in ApkDownloader.installApk.
 */
package com.talmerix.cloudmall.update;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/** 下载回调 */
class ApkDownloadCallback extends AjaxCallBack<File> {
	private final Context context;
	final ApkDownloader downloader;
	
	
	ApkDownloadCallback(final ApkDownloader downloader, final Context context) {
		this.downloader = downloader;
		this.context = context;
	}

	/**
	 * Clears notification 0, then installs from the fixed save path rather than from file.
	 */
	public void handleDownloaded(File file) {
		super.onSuccess(file);
		downloader.notificationManager.cancel(0);
		String apkPath = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "Vicinity/APK"
				+ File.separator
				+ "vicinity.apk";
		ApkDownloader.installApk(context, apkPath);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(context, "文件下载失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		// 更新进度
		if (current == count && current != 0) {
			downloader.progress = 100;
		} else
			downloader.progress = (int) (((float) current / count) * 100);
		// 发送消息
		downloader.handler.handleMessage(downloader.msg);
	}

	@Override
	public void onStart() {
		super.onStart();
		// 显示进度通知栏
		downloader.showProgressNotification();
	}

	@Override
	public void onSuccess(File file) {
		handleDownloaded(file);
	}
}
