/*
 * Volley success handler for the returned-goods screen's address request. When result is "0" and
 * the response carries addressList, each array entry is turned into a string map and appended to
 * the activity's infoList, and then the adapter is told to redraw. Other results, or a missing
 * list, leave infoList untouched, and a JSON error is printed and dropped.
 */
package com.talmerix.cloudmall.order;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddressListener implements Response.Listener<JSONObject> {
	
	final Activity_Returned_Goods activity;

	AddressListener(Activity_Returned_Goods activity) {
		this.activity = activity;

	}

	@Override
	public void onResponse(JSONObject response) {

		System.out.println("----Activity_Returned_Goods：successListener----"
				+ response.toString());

		try {
			if (response.has("result") && "0".equals(response.getString("result"))) {

				if (response.has("addressList")) {
					JSONArray jsonArray = response.getJSONArray("addressList");
					System.out.println("---------addressList----------"
							+ jsonArray.toString());

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);

						// Every key of the entry is copied with its value read through getString.
						// Entries are appended to whatever infoList already holds, so a second
						// response adds its rows after the first.
						Map<String, String> map = new HashMap<String, String>();

						@SuppressWarnings("unchecked")
						Iterator<String> iterator = jsonObject.keys();
						while (iterator.hasNext()) {
							String key = iterator.next();
							String value = jsonObject.getString(key);
							map.put(key, value);
						}
						activity.infoList.add(map);

					}
					activity.infoAdapter.notifyDataSetChanged();
				} else if (response.has("result")
						&& "1".equals(response.getString("result"))) {

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
