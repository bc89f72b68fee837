/*
 * Runs UpdateAppServiceAboutUs's version check on a separate thread, writing into the service's
 * fields. The constructor takes the MainActivity's handler for the service. run fetches the JSON,
 * keeps non-blank versionCode, downLoadUrl and versionNo from the first element, and numbers the
 * detail lines. It posts codeUpdate with both maps when the server's versionCode exceeds the
 * installed one, and codeLatest otherwise. Any flag in the reply asking for a forced update is not
 * read.
 */
package com.talmerix.cloudmall.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;

import com.talmerix.cloudmall.activity.MainActivity;
import com.zhjl.ling.cloudmall.R;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class UpdateCheckThreadAboutUs extends Thread implements Runnable {
	final UpdateAppServiceAboutUs service ;

	public UpdateCheckThreadAboutUs(UpdateAppServiceAboutUs service, Context context) {
		this.service = service;
		this.context = context;
		try {
			// If context is not a MainActivity, the handler stays unset, and the sends in run
			// throw and are caught there.
			this.service.handler = ((MainActivity) context).getHandler();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Context context;

	@Override
	public void run() {
		ConnectivityManager connectivityManager = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network means no message is posted, so the handler hears nothing rather than
		// codeLatest.
		if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isAvailable() )
		{
			return;
		}
		try {
			service.versionJson = service.fetchString(service.getString(R.string.versionurl));
			service.updateInfo = new HashMap<String, Object>();
			service.updateDetail = new HashMap<String, Object>();
			// The body must be a JSON array with at least one element; anything else throws, is
			// caught below and posts nothing.
			JSONArray jsonArray = new JSONArray(service.versionJson);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			// A blank value trims to length 0 and is skipped, leaving the key absent.
			if (jsonObject.has("versionCode") && jsonObject.getString("versionCode").trim().length() > 0) {
				service.updateInfo.put("versionCode", jsonObject.getString("versionCode"));
			}
			if (jsonObject.has("downLoadUrl") && jsonObject.getString("downLoadUrl").trim().length() > 0) {
				service.updateInfo.put("downLoadUrl", jsonObject.getString("downLoadUrl"));
			}
			if (jsonObject.has("versionNo") && jsonObject.getString("versionNo").trim().length() > 0) {
				service.updateInfo.put("versionNo", jsonObject.getString("versionNo"));
			}
			if (jsonObject.has("detail") && jsonObject.getJSONArray("detail").length() > 0) {
				int lengthLen = jsonObject.getJSONArray("detail").length();
				for (int i = 0; i < lengthLen; i++) {
					JSONObject jsonObjectDetail = jsonObject.getJSONArray("detail").getJSONObject(i);
					// For example, detail [{"info":"A"},{"info":"B"}] becomes
					// {"0":"1:A","1":"2:B"}. A missing "info" aborts the whole check.
					service.updateDetail.put(String.valueOf(i), "" + (i + 1) + ":" + jsonObjectDetail.get("info").toString());
				}
			}

			// A missing versionCode is treated as already current and answered with codeLatest.
			if (service.updateInfo == null || !service.updateInfo.containsKey("versionCode")) {
				Message msg = new Message();
				msg.what = service.codeLatest;
				service.handler.sendMessage(msg);
				return;
			}
			// For example, a server "12" against installed 11 posts codeUpdate, while "11" posts
			// codeLatest.
			PackageInfo packageInfo = service.context.getPackageManager().getPackageInfo(service.context.getPackageName(), 0);
			// A versionCode that is not a number throws here and is swallowed below, so no message
			// is sent.
			if (Long.parseLong(service.updateInfo.get("versionCode").toString()) > packageInfo.versionCode)
			{
				Message msg = new Message();
				msg.what = service.codeUpdate;
				Bundle b = new Bundle();
				// Both maps are HashMaps, so the Serializable casts succeed; they travel under
				// map_updateinfo and map_detail.
				b.putSerializable("map_updateinfo", (Serializable) service.updateInfo);
				b.putSerializable("map_detail", (Serializable) service.updateDetail);
				msg.obj = b;
				service.handler.sendMessage(msg);
			}else {
				Message msg = new Message();
				msg.what = service.codeLatest;
				service.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
