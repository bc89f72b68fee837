/*
 * Redraws the fallback download notification from the ApkDownloader's shared fields whenever
 * handleMessage is called, and ignores the message's contents. showProgressNotification must have
 * run first, since this reuses its notificationViews and notification. Posting under id 0 replaces
 * that same notification.
 */
package com.talmerix.cloudmall.update;

import android.os.Handler;
import android.os.Message;

import com.zhjl.ling.cloudmall.R;

class ProgressHandler extends Handler {
	final ApkDownloader downloader;
	
	
	ProgressHandler(final ApkDownloader downloader) {
		this.downloader = downloader;
	}

	

	@Override
	public void handleMessage(Message msg) {
		downloader.notificationViews.setProgressBar(R.id.pb, 100, (int) downloader.progress, false);
		// Two U+3000 ideographic spaces separate the title from the description.
		downloader.notificationViews.setTextViewText(R.id.tx_title, downloader.title + "\u3000\u3000" + downloader.description);
		downloader.notificationViews.setTextViewText(R.id.tx_percent, downloader.progress + "%");
		downloader.notification.contentView = downloader.notificationViews;
		downloader.notificationManager.notify(0, downloader.notification);

		super.handleMessage(msg);
	}
}
