/*
 * Volley success callback that turns the "logistics" array of a result-"0" response into one
 * String map per element. It appends each map to the activity's logisticsList and refreshes its
 * adapter.
 */
package com.talmerix.cloudmall.openshop;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class LogisticsListener implements Response.Listener<JSONObject> {

	final MyLogisticsActivity activity;

	LogisticsListener(MyLogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// 接受返回信息
		try {
			if (response.has("result")) {
				if (response.getString("result").equals("0")) {
					JSONArray jsonArray = response.getJSONArray("logistics");
					for (int i = 0; i < jsonArray.length(); i++) {
						Map<String, String> entry = new HashMap<String, String>();
						JSONObject item = jsonArray.getJSONObject(i);
						// Every key of the element is copied, so the adapter can read ftime and
						// context without a fixed schema.
						Iterator<String> iterator = item.keys();
						String key = null;
						String value = null;
						while (iterator.hasNext()) {
							key = iterator.next();
							// JSON nulls are stored as the literal text "null" rather than as
							// null.
							if (jsonArray.getJSONObject(i).isNull(key))
								value = "null";
							else
								value = item.getString(key);
							entry.put(key, value);
						}
						// Entries are appended without clearing the list, so a second response
						// adds to the rows already shown.
						activity.logisticsList.add(entry);
						// The adapter is notified once per element, not once after the loop.
						activity.adapter.notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
