/*
 * Main-thread handler for PhotoManagerActivity uploads, with the same flow as the multi-photo
 * handler. Message 3 shows progress, 1 packs the server and local paths into the launching intent
 * and finishes with RESULT_OK, and 2 reports the failure and finishes. Nothing runs once the
 * activity is destroyed.
 */
package com.talmerix.cloudmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talmerix.cloudmall.utils.MessageUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 图片管理消息队列方法类
 * 
 * 
 */
class PhotoManagerHandler extends Handler {
	
	PhotoManagerActivity activity;

	PhotoManagerHandler(PhotoManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.destroyed) {
			activity.dismissProgressDialog();
			if (msg.what == 3) { // 开始上传
				activity.photoLayout.setVisibility(View.GONE);
				activity.showProgressDialog(activity.context);
			} else if (msg.what == 1) { // 上传成功
				activity.dismissProgressDialog();
				activity.showProgressDialog(activity.context);

				Bundle bundle = msg.getData();
				Intent intent = activity.getIntent();
				String filePaths = bundle.getString("filePaths");
				ArrayList<String> networkList = new ArrayList<String>();
				if (filePaths != null) {
					// e.g. "x/1.jpg,x/2.jpg" gives two entries; a null filePaths leaves the list
					// empty.
					String[] result = filePaths.split(",");
					for (int i = 0; i < result.length; i++) {
						networkList.add(result[i]);
					}
				}
				ArrayList localList = new ArrayList();
				localList.add(activity.photoPaths);
				bundle.putStringArrayList("networkList", networkList);
				bundle.putParcelableArrayList("localList", localList);
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else if (msg.what == 2) { // 上传失败
				// obj is the parsed server reply, or null when no reply was parsed.
				JSONObject result = (JSONObject) msg.obj;
				// A reply whose result is not "0" carries its own message, shown with the fixed
				// failure text as fallback when that key is absent; with no reply, only the fixed
				// text is shown.
				if (result != null && !"0".equals(result.optString("result"))) {
					MessageUtils.show(activity,result.optString("message", "上传失败"));
				} else {
					MessageUtils.show(activity,"上传失败");
				}
				// Unlike the multi-photo handler, failure also closes the activity, and no result
				// is set.
				activity.finish();
				activity.dismissProgressDialog();
			}
		}
	}
}
