package com.talmerix.cloudmall.order;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends the addresses from a successful reply to infoList, one string map per address.
 */
class AddressListener implements Response.Listener<JSONObject> {
	
	final Activity_Returned_Goods activity;

	AddressListener(Activity_Returned_Goods activity) {
		this.activity = activity;

	}

	@Override
	public void onResponse(JSONObject arg0) {

		System.out.println("----Activity_Returned_Goods：successListener----"
				+ arg0.toString());

		try {
			if (arg0.has("result") && "0".equals(arg0.getString("result"))) {

				if (arg0.has("addressList")) {
					JSONArray jsonArray = arg0.getJSONArray("addressList");
					System.out.println("---------addressList----------"
							+ jsonArray.toString());

					// Entries are added, not replaced, so a second reply lists every address
					// again.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);

						Map<String, String> map = new HashMap<String, String>();

						// Every key is copied as a string, which is how ReturnInfoAdapter finds
						// "name", "area", "address", "mobile" and "tel".
						@SuppressWarnings("unchecked")
						Iterator<String> iterator = jsonObject.keys();
						while (iterator.hasNext()) {
							String key = iterator.next();
							String value = jsonObject.getString(key);
							map.put(key, value);
						}
						activity.infoList.add(map);

					}
					// The list is refreshed only when "addressList" is present.
					activity.infoAdapter.notifyDataSetChanged();
				} else if (arg0.has("result")
						&& "1".equals(arg0.getString("result"))) {

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
