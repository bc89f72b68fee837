/*
 * Turns update-check messages into dialogs on the activity's thread. For what 3 it shows an
 * optional update prompt: OK starts an APK download, and cancel stops the update service. For what
 * 5 it shows the same layout, but cancel also finishes the activity. For what 4 it only stops the
 * service. Both dialog cases read a version map and a numbered description map from the Bundle in
 * msg.obj and store that Bundle on the activity.
 */
package com.talmerix.cloudmall.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.talmerix.cloudmall.update.UpdateAppService;
import com.zhjl.ling.cloudmall.R;

import java.util.Map;

/**
 * 应用APK更新时走的消息队列方法类
 * 
 *
 */
class MainUpdateHandler extends Handler {

	/**
	 * The listeners reach the activity's context, service control and finish() through this field.
	 */
	MainActivity activity;

	MainUpdateHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.notification != null) {
			RemoteViews contentView = activity.notification.contentView;
		}
		final LayoutInflater inflater = LayoutInflater.from(activity);
		// Built for every message, but only case 4 and the cancel listener of case 3 use it to
		// stop the service.
		final Intent intent = new Intent(activity.context,
				UpdateAppService.class);
		switch (msg.what) {
		case 3:
			// 有新版本更新
			activity.savedBundle = (Bundle) msg.obj;
			final Map updateInfo = (Map) activity.savedBundle
					.getSerializable("map_updateinfo");
			Map detail = (Map) activity.savedBundle.getSerializable("map_detail");
			View view = inflater.inflate(R.layout.layout_custom_update_dialog,
					null);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setView(view);
			final AlertDialog dialog = builder.create();
			// Not cancelable, so the dialog closes only through its two buttons.
			dialog.setCancelable(false);

			TextView txVersion = (TextView) view.findViewById(R.id.tx_versionnum);
			txVersion.setText("检测到新版本:V" + updateInfo.get("versionNo").toString() + ",是否更新?");

			TextView txdetail = (TextView) view.findViewById(R.id.tx_desc);

			String description = "";

			// Entries are read by the string keys "0", "1", ... up to size-1 and joined with
			// newlines, with no trailing one; e.g. {"0":"Fix A","1":"Add B"} gives "Fix A\nAdd B".
			// A key missing from that range adds the text "null".
			for (int i = 0; i < detail.size(); i++) {
				if (i == detail.size() - 1) {
					description += detail.get(String.valueOf(i));
				} else {
					description += detail.get(String.valueOf(i)) + "\n";
				}

			}
			txdetail.setText(description);

			view.findViewById(R.id.btn_ok).setOnClickListener(
					new UpdateStartDialogListener(this, dialog, updateInfo));
			view.findViewById(R.id.btn_cancle).setOnClickListener(
					new StopServiceListener(this, intent, dialog));
			dialog.show();
			break;
		// Same dialog as case 3, except that its cancel button also finishes the activity, so
		// declining closes it.
		case 5:
			// 有新版本更新
			activity.savedBundle = (Bundle) msg.obj;
			final Map forceUpdateInfo = (Map) activity.savedBundle
					.getSerializable("map_updateinfo");
			Map forceDetail = (Map) activity.savedBundle.getSerializable("map_detail");
			View forceView = inflater.inflate(R.layout.layout_custom_update_dialog,
					null);
			AlertDialog.Builder forceBuilder = new AlertDialog.Builder(
					activity.context);
			forceBuilder.setView(forceView);
			final AlertDialog forceDialog = forceBuilder.create();
			forceDialog.setCancelable(false);

			TextView txForceVersion = (TextView) forceView
					.findViewById(R.id.tx_versionnum);
			txForceVersion.setText("检测到新版本:V" + forceUpdateInfo.get("versionNo").toString()
					+ ",是否更新?");

			TextView txForceDetail = (TextView) forceView.findViewById(R.id.tx_desc);

			String forceDescription = "";

			for (int i = 0; i < forceDetail.size(); i++) {
				if (i == forceDetail.size() - 1) {
					forceDescription += forceDetail.get(String.valueOf(i));
				} else {
					forceDescription += forceDetail.get(String.valueOf(i)) + "\n";
				}

			}
			txForceDetail.setText(forceDescription);

			forceView.findViewById(R.id.btn_ok).setOnClickListener(
					new UpdateStartListener(this, forceDialog, forceUpdateInfo));
			forceView.findViewById(R.id.btn_cancle).setOnClickListener(
					new UpdateCancelListener(this, forceDialog));
			forceDialog.show();
			break;
		// No dialog here; the update service is stopped directly.
		case 4:
			// 停止更新服务
			activity.stopService(intent);
			break;
		}
		super.handleMessage(msg);
	}

}
