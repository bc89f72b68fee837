package com.talmerix.cloudmall.order;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class LogisticsResponseListener implements
		Response.Listener {

	final DeliverGoodActivity activity;

	LogisticsResponseListener(DeliverGoodActivity deliverGoodActivity) {
		super();
		activity = deliverGoodActivity;
	}

	/**
	 * Replaces logisticsList from the "logisticsName" array. If the key is missing, the old list
	 * stays but the adapter is still notified.
	 */
	public void handleResponse(JSONObject jsonobject) {
		Log.i("111111", jsonobject + "");
		try {
			if (jsonobject.has("logisticsName")) {
				JSONArray jsonarray1 = jsonobject.getJSONArray("logisticsName");
				activity.logisticsList = activity.gson.fromJson(
						jsonarray1.toString(),
						(new LogisticsListToken(this)).getType());
			}
			activity.logisticsAdapter.notifyDataSetChanged();
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
	}

	@Override
	public void onResponse(Object obj) {
		handleResponse((JSONObject) obj);
	}
}
