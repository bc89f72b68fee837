/*
 * Downloads an update APK to Vicinity/APK/vicinity.apk on external storage and opens the system
 * installer for it. The constructor deletes any earlier file, then prefers DownloadManager: it
 * registers a DownloadCompleteReceiver and enqueues a request whose id is kept in SharedPrefs
 * under "apkDownloadId". If any of those steps throws, it falls back to FinalHttp with an
 * ApkDownloadCallback. That callback drives a custom notification through the package-visible
 * progress, notificationViews and notification fields and ProgressHandler. Both paths end in
 * installApk.
 */
package com.talmerix.cloudmall.update;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.MimeTypeMap;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zhjl.ling.cloudmall.R;

import java.io.File;
import java.util.Arrays;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

@SuppressLint("NewApi")
public class ApkDownloader {

	public ApkDownloader(Context context, String downloadUrl, String title,
			String description) {
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.title = title;
		this.description = description;
		//先删除原来下载的apk文件
		String downloadedFilePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "Vicinity/APK"
				+ File.separator + "vicinity.apk";
		File oldFile = new File(downloadedFilePath);
		if(oldFile.exists()) {
			oldFile.delete();
		}
		
		// An exception from getting the service, registering the receiver or enqueueing sends
		// control to the FinalHttp path below.
		try {// 检测系统是否支持下载apk
			downloadManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			receiver = new DownloadCompleteReceiver(this);
			context.registerReceiver(receiver, new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE));

			enqueueDownload();
		} catch (Exception e) {
			e.printStackTrace();
			// 使用旧方法下载
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// notificationManager and notification are set only on this fallback path, and
			// showProgressNotification and ProgressHandler read both of them.
			notification = new Notification(R.drawable.logo, "开始下载",
					System.currentTimeMillis());

			// callback must exist before startDownload, because startDownload hands it to
			// FinalHttp.
			callback = new ApkDownloadCallback(this, context);
			startDownload(downloadUrl);
		}
	}

	/** 查询下载状态 */
	public static int queryStatus(DownloadManager downloadManager,
			long downloadId) {
		// Returns the COLUMN_STATUS of the matching row, or -1 when the cursor is null or empty.
		// -1 is none of DownloadManager's status constants, so a comparison with STATUS_SUCCESSFUL
		// fails. The cursor is closed on every path, including the early return.
		DownloadManager.Query query = new DownloadManager.Query()
				.setFilterById(downloadId);
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(query);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(cursor
						.getColumnIndex(DownloadManager.COLUMN_STATUS));
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return -1;
	}

	/** 调用系统程序安装APK */
	public static boolean installApk(Context context, String filename) {
		// Returns false without launching anything unless the file exists, is non-empty, is a
		// regular file and passes the signature check. FLAG_ACTIVITY_NEW_TASK is required because
		// callers such as DownloadCompleteReceiver pass a non-activity context.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File file = new File(filename);
		if (file != null && file.length() > 0 && file.exists() && file.isFile()
				&& hasSameSignatureAsApp(context, filename)) {

			intent.setDataAndType(Uri.parse("file://" + filename),
					"application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			context.startActivity(intent);
			return true;
		} else
			return false;
	}

	/**
	 * Rejects an archive that cannot be read, has no signatures, or whose package name differs
	 * from this app's. It then compares the archive's signature array with the installed app's
	 * using Arrays.equals, so the count and order must both match. Any failed lookup yields false.
	 */
	private static boolean hasSameSignatureAsApp(Context context, String filename) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(filename,
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// 下载后发送的广播
	DownloadCompleteReceiver receiver;
	/**
	 * Also read by DownloadCompleteReceiver when it queries the finished download's status.
	 */
	DownloadManager downloadManager;
	Notification notification;
	NotificationManager notificationManager;
	private AjaxCallBack<File> callback;
	private Context context;
	private String downloadUrl;

	/** 加入请求队列 */
	public void enqueueDownload() {
		// 检查是否已经进行过下载，有则删除原有下载请求（避免同一版本下载多次）
		long downloadId = SharedPrefs.getLong2(context, "apkDownloadId");
		// getLong2 returns -1 when nothing is stored, so -1 means there is no earlier request to
		// cancel.
		if (downloadId != -1L) {
			downloadManager.remove(downloadId);
			SharedPrefs.remove(context, "apkDownloadId");
		}

		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(downloadUrl));
		request.setTitle(title);
		request.setDescription(description);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
				| DownloadManager.Request.NETWORK_MOBILE);
		// The system notification shows while the download runs and after it completes, and
		// setVisibleInDownloadsUi(false) keeps the download out of the Downloads app list.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setVisibleInDownloadsUi(false);
		// 设置下载APK存放位置
		File directory = Environment.getExternalStoragePublicDirectory("Vicinity/APK");
		if (!directory.exists() || !directory.isDirectory()) {
			directory.mkdirs();
		}
		// This destination matches the path handed to installApk on completion. It is given as a
		// file Uri, since from Android 10 on setDestinationInExternalPublicDir takes only the
		// standard directories.
		request.setDestinationUri(Uri.fromFile(new File(directory, "vicinity.apk")));

		// The MIME type comes from the URL's extension: a URL ending in .apk yields the
		// package-archive type, while an unrecognised extension yields null.
		String type = MimeTypeMap.getFileExtensionFromUrl(downloadUrl);
		type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
		request.setMimeType(type);
		// 将下载请求加入下载队列
		downloadId = downloadManager.enqueue(request);
		// The new id lets DownloadCompleteReceiver match the completion broadcast, and lets the
		// next ApkDownloader cancel this request.
		SharedPrefs.putLong(context, "apkDownloadId", downloadId);

	}

	/**
	 * Starts only when external storage is mounted; otherwise isSdCardMounted shows a toast and
	 * nothing is downloaded. An existing file at the save path is deleted before FinalHttp writes
	 * there and reports through callback.
	 */
	public void startDownload(String url) {
		FinalHttp fh = new FinalHttp();
		// 文件保存路径
		if (isSdCardMounted()) {
			String savePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/"
					+ "Vicinity/APK"
					+ "/"
					+ "vicinity.apk";
			File file = new File(savePath);
			if (file != null && file.exists()) {
				file.delete();
			}
			fh.download(url, savePath, callback);// 调用下载方法
		}
	}

	/**
	 * Besides returning false, an unmounted state shows a toast as a side effect.
	 */
	public boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			Toast.makeText(context, "未检测到SD卡...", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Created in showProgressNotification, so onStart must run before any onLoading update reaches
	 * ProgressHandler.
	 */
	RemoteViews notificationViews;
	/**
	 * Percent complete, 0 to 100, written by ApkDownloadCallback.onLoading and drawn by
	 * ProgressHandler.
	 */
	long progress;

	/** 显示进度条通知 */
	public void showProgressNotification() {
		notificationViews = new RemoteViews(context.getPackageName(),
				R.layout.layout_updatenotification);
		notificationViews.setProgressBar(R.id.pb, 100, 0, false);
		notification.contentView = notificationViews;
		notificationManager.notify(0, notification);
	}

	/**
	 * Used both in the DownloadManager request and in the fallback notification's title text.
	 */
	String title, description;
	/** 更新进度通知 */
	Handler handler = new ProgressHandler(this);
	/**
	 * Passed to the handler as-is; ProgressHandler takes everything it draws from the downloader
	 * fields rather than from this message.
	 */
	Message msg;

}
