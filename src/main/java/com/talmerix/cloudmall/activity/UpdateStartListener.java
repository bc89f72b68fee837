/*
 * OK button of the forced update dialog, with the same steps as the optional dialog's start
 * listener: dismiss, toast, then construct ApkDownloader from the application context.
 */
package com.talmerix.cloudmall.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.talmerix.cloudmall.update.ApkDownloader;

import java.util.Map;

/**
 * 开始更新
 * 
 */
class UpdateStartListener implements View.OnClickListener {

	final MainUpdateHandler handler;
	private final Map updateInfo;
	private final AlertDialog dialog;

	UpdateStartListener(MainUpdateHandler handler, AlertDialog dialog,
			Map updateInfo) {
		this.handler = handler;
		this.dialog = dialog;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Toast.makeText(handler.activity.context, "开始下载...", Toast.LENGTH_SHORT)
				.show();
		new ApkDownloader(handler.activity.getApplicationContext(),
				"http://" + updateInfo.get("downLoadUrl").toString(),
				"零距离(商家版)", "版本升级");
	}
}
