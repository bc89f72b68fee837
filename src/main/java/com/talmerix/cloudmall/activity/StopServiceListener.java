/*
 * Cancel button of the optional update dialog: it stops the update service with the intent the
 * handler built and closes the dialog, leaving the activity open.
 */
package com.talmerix.cloudmall.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * 暂不更新
 * 
 */
class StopServiceListener implements View.OnClickListener {

	final MainUpdateHandler handler;
	private final AlertDialog dialog;
	private final Intent intent;

	StopServiceListener(MainUpdateHandler handler, Intent intent,
			AlertDialog dialog) {
		this.handler = handler;
		this.intent = intent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		handler.activity.stopService(intent);
		dialog.dismiss();
	}
}
