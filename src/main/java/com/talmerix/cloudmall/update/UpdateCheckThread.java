/*
 * Runs UpdateAppService's version check off the main thread. The constructor points the service's
 * handler at the MainActivity's handler. run fetches the version JSON and stores the first
 * element's fields in updateInfo and its numbered detail lines in updateDetail, both on the
 * service. It then compares versionCode with the installed app and posts codeForceUpdate,
 * codeUpdate or codeLatest. Both update codes carry the two maps in a Bundle as msg.obj.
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

class UpdateCheckThread extends Thread implements Runnable {
	final UpdateAppService service;
	public UpdateCheckThread(UpdateAppService service, Context context) {
		this.service = service;
		this.context = context;
		try {
			// If context is not a MainActivity, the exception is printed and handler stays unset.
			// The sends in run then throw and are caught there, so no result is delivered.
			this.service.handler = ((MainActivity) context).getHandler();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	private Context context;

	@Override
	public void run() {
		ConnectivityManager connectivityManager = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// Without an active network the thread returns with no message at all, not codeLatest.
		if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isAvailable() )
		{
			return;
		}
		
		try {

			service.versionJson = service.fetchString(service.getString(R.string.versionurl));
			service.updateInfo = new HashMap<String, Object>();
			service.updateDetail = new HashMap<String, Object>();
			// The reply must be a JSON array. A null body, a non-array or an empty array throws,
			// is caught below and posts nothing.
			JSONArray jsonArray = new JSONArray(service.versionJson);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			// A blank value such as "  " trims to length 0, so the key stays absent from
			// updateInfo.
			if (jsonObject.has("versionCode") && jsonObject.getString("versionCode").trim().length() > 0) {
				service.updateInfo.put("versionCode", jsonObject.getString("versionCode"));
			}
			if (jsonObject.has("downLoadUrl") && jsonObject.getString("downLoadUrl").trim().length() > 0) {
				service.updateInfo.put("downLoadUrl", jsonObject.getString("downLoadUrl"));
			}
			if (jsonObject.has("versionNo") && jsonObject.getString("versionNo").trim().length() > 0) {
				service.updateInfo.put("versionNo", jsonObject.getString("versionNo"));
			}
			// Stored even when blank; only the exact value "1" forces an update.
			if (jsonObject.has("isForce")) {
				service.updateInfo.put("isForce", jsonObject.getString("isForce"));
			}
			if (jsonObject.has("detail") && jsonObject.getJSONArray("detail").length() > 0) {
				int lengthLen = jsonObject.getJSONArray("detail").length();
				for (int i = 0; i < lengthLen; i++) {
					JSONObject jsonObjectDetail = jsonObject.getJSONArray("detail").getJSONObject(i);
					// For example, detail [{"info":"A"},{"info":"B"}] gives {"0":"1:A","1":"2:B"}.
					// An entry without "info" throws and abandons the whole check.
					service.updateDetail.put(String.valueOf(i), "" + (i + 1) + ":" + jsonObjectDetail.get("info").toString());
				}
			}

			// A reply without a usable versionCode is reported as up to date.
			if (service.updateInfo == null || !service.updateInfo.containsKey("versionCode")) {
				Message msg = new Message();
				msg.what = service.codeLatest;
				service.handler.sendMessage(msg);
				return;
			}

			// For example, a server "12" against installed 11 posts an update, while "11" or lower
			// posts codeLatest.
			PackageInfo packageInfo = service.context.getPackageManager().getPackageInfo(service.context.getPackageName(), 0);
			// A missing versionCode was answered with codeLatest above. A versionCode that is not a
			// number throws, and the catch below swallows it, so nothing is posted.
			if (Long.parseLong(service.updateInfo.get("versionCode").toString()) > packageInfo.versionCode)
			{
				// String.valueOf of an absent isForce gives "null", so a missing flag counts as a
				// normal update.
				if ("1".equals(String.valueOf(service.updateInfo.get("isForce")))) {
					Message msg = new Message();
					msg.what = service.codeForceUpdate;
					Bundle b = new Bundle();
					// Both maps are HashMaps and so Serializable; the handler finds them under
					// map_updateinfo and map_detail.
					b.putSerializable("map_updateinfo", (Serializable) service.updateInfo);
					b.putSerializable("map_detail", (Serializable) service.updateDetail);
					msg.obj = b;
					service.handler.sendMessage(msg);
				}else {
					Message msg = new Message();
					msg.what = service.codeUpdate;
					Bundle b = new Bundle();
					b.putSerializable("map_updateinfo", (Serializable) service.updateInfo);
					b.putSerializable("map_detail", (Serializable) service.updateDetail);
					msg.obj = b;
					service.handler.sendMessage(msg);
				}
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
