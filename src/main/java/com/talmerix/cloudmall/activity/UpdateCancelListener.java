/*
 * Cancel button of the forced update dialog. It builds its own intent for the update service,
 * stops the service, closes the dialog and then finishes the activity, so declining this update
 * closes the activity.
 */
package com.talmerix.cloudmall.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.talmerix.cloudmall.update.UpdateAppService;

class UpdateCancelListener implements View.OnClickListener {

	private final AlertDialog dialog;
	final MainUpdateHandler handler;

	UpdateCancelListener(MainUpdateHandler handler, AlertDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(handler.activity.context,
				UpdateAppService.class);
		handler.activity.stopService(intent);
		dialog.dismiss();
		handler.activity.finish();
	}

}
