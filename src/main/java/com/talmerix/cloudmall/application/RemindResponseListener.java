/*
 * Turns a successful remind reply into system notifications, one for each entry in messagebody.
 */
package com.talmerix.cloudmall.application;

import android.os.Build;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

	class RemindResponseListener implements Response.Listener<JSONObject> {
	
	final CloudMallApplication app;
	
	RemindResponseListener(CloudMallApplication cloud){
		super();
		app = cloud;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		LogUtils.log(response.toString());

		final String result = response.optString("result");
		// Only a result of "0" is handled; any other value, or an empty or missing messagebody,
		// produces no notification.
		if ("0".equals(result)) {
			final JSONArray messagebody = response.optJSONArray("messagebody");
			if (messagebody == null || messagebody.length() == 0) {
				return;
			}

			for (int i = 0; i < messagebody.length(); i++) {
				final JSONObject msgObj = messagebody.optJSONObject(i);
				// Android 4.1 (Jelly Bean, API 16) and later use the Notification.Builder path.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
					app.showBuilderNotification(msgObj);
				}
				else{
				// Notify 
				app.showNotification(msgObj);
				}
				
			}
		}
	}

}
