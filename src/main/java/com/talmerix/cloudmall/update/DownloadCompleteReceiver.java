/*
 * Receives DownloadManager completion broadcasts for the ApkDownloader that registered it. It acts
 * only when the finished id equals the one stored under "apkDownloadId" and the status is
 * successful. In that case it clears the stored id, unregisters the downloader's receiver and
 * installs the APK from the fixed path.
 */
package com.talmerix.cloudmall.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
	final ApkDownloader downloader;

	
	DownloadCompleteReceiver(ApkDownloader downloader) {
		super();
		this.downloader = downloader;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// get complete download id
		long completeDownloadId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, 0);
		// to make sure it is current download
		long downloadId = SharedPrefs.getLong2(context, "apkDownloadId");
		if (completeDownloadId == downloadId) {
			// 判断是否下载成功
			if (ApkDownloader.queryStatus(downloader.downloadManager,
					downloadId) == DownloadManager.STATUS_SUCCESSFUL) {
				SharedPrefs.remove(context, "apkDownloadId");
				context.unregisterReceiver(downloader.receiver);

				String dbName = android.os.Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ File.separator
						+ "Vicinity/APK"
						+ File.separator
						+ "vicinity.apk";
				ApkDownloader.installApk(context, dbName);
			}
		}
	}}
