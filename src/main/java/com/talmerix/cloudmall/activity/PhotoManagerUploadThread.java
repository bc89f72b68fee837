/*
 * Uploads the chosen files from a background thread to the server's upload_image.php for the
 * current user's shop id, reporting through the activity's handler. It sends 3 before starting, 1
 * with the returned paths on success, and 2 otherwise. When a reply was parsed, failure message 2
 * carries it in obj so the handler can show the server's own message.
 */
package com.talmerix.cloudmall.activity;

import android.os.Bundle;
import android.os.Message;

import com.talmerix.cloudmall.utils.FileUploader;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * multiImage图片管理本地图片上传线程
 * 
 * 
 */
class PhotoManagerUploadThread extends Thread {
	/**
	 * The constructor replaces this with the caller's list.
	 */
	private List<File> files = new ArrayList<File>();
	String userId;
	PhotoManagerActivity activity;

	public PhotoManagerUploadThread(PhotoManagerActivity activity,List files){
		super();
		this.activity=activity;
		this.files=files;
	}
	
	@Override
	public void run() {
		activity.handler.sendEmptyMessage(3);
		try {
			userId = LoadInfoVo.getInstance().getUserid();
			String url = KeyboardUtils.getServerUrl(activity.context) + "/upload_image.php?target_dir=product&shopid=" + userId;
			FileUploader fu = new FileUploader(url, 60000);
			String str = fu.upload(files);
			JSONObject result = null;
			if (str != null) {
				LogUtils.log("===", str);
				result = new JSONObject(str);
				// Success means result is either the string "0" or a number equal to 0. A
				// non-numeric result makes getInt throw JSONException, which ends in a message 2
				// with no reply attached.
				if ("0".equals(result.optString("result")) || (!result.isNull("result") && result.getInt("result") == 0)) {
					Bundle bundle = new Bundle();
					bundle.putString("filePaths", result.optString("file_path", ""));
					Message message = activity.handler.obtainMessage(1);
					message.setData(bundle);
					activity.handler.sendMessage(message);
					return;
				}
			}
			// Reached on a null response or a non-zero result; result is still null when str was
			// null.
			Message message = activity.handler.obtainMessage(2);
			message.obj = result;
			activity.handler.sendMessage(message);
			return;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only reached after an exception, so obj is empty.
		activity.handler.sendEmptyMessage(2);
	}
}
