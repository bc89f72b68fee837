/*
 * Replaces Activity_Deliver_Good's logisticsList with the logisticsName array, parsed by Gson into
 * GoodsItem objects, then notifies logisticsAdapter, which reads that field, so the new list
 * shows. Without the key the old list stays and is redrawn.
 */
package com.talmerix.cloudmall.order;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class LogisticsNameListener implements Response.Listener<JSONObject> {

	final Activity_Deliver_Good activity;

	LogisticsNameListener(Activity_Deliver_Good activity) {
		this.activity = activity;

	}

	@Override
	public void onResponse(JSONObject response) {

		Log.i("111111", response + "");

		try {
			if (response.has("logisticsName")) {
				JSONArray jsonArray = response.getJSONArray("logisticsName");
				activity.logisticsList = activity.gson.fromJson(jsonArray.toString(),
						new TypeToken<List<GoodsItem>>() {
						}.getType());
			}

			activity.logisticsAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
