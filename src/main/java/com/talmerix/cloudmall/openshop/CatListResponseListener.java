/*
 * Parses the first-level category reply. Gson turns the "list" array into CatData objects stored
 * in activity.catList, and then the category adapter is told to redraw.
 */
package com.talmerix.cloudmall.openshop;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class CatListResponseListener implements Response.Listener {
    final StoreInfoSettingActivity activity;
    CatListResponseListener(StoreInfoSettingActivity activity) {this.activity = activity;}
    @Override
	public void onResponse(Object response) {handleCatListResponse((JSONObject) response);}
    public void handleCatListResponse(JSONObject response) {
    	JSONArray jsonArray = null;
		try {
			if (response.has("list")) {
				jsonArray = response.getJSONArray("list");
				activity.catList = activity.gson.fromJson(
						jsonArray.toString(),
						new CatListTypeToken(this).getType());
			}
		    // Runs even when "list" is missing, so the adapter redraws from whatever catList
		    // already held.
		    activity.catAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
