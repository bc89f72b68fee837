/*
 * Parses the second-level category reply into activity.secondCatList. The second-level row is
 * shown only when at least one subcategory came back. A reply without "list" leaves both the list
 * and the row unchanged.
 */
package com.talmerix.cloudmall.openshop;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class SecondCatResponseListener implements Response.Listener {
    final StoreInfoSettingActivity activity;
    SecondCatResponseListener(StoreInfoSettingActivity activity) {this.activity = activity;}
	@Override
	public void onResponse(Object response) {handleSecondCatResponse((JSONObject) response);}
    public void handleSecondCatResponse(JSONObject response) {
    	JSONArray jsonArray = null;
		try {
			Log.i("111111111", "" + response);
			if (response.has("list")) {
				jsonArray = response.getJSONArray("list");
				activity.secondCatList =  activity.gson.fromJson(
						jsonArray.toString(),
						new SecondCatTypeToken(this).getType());
                // An empty array hides the row, so a first-level category with no children offers
                // no second choice.
                if (activity.secondCatList.size() >= 1) {
                	activity.secondTypeLayout.setVisibility(View.VISIBLE);
                } else {
                	activity.secondTypeLayout.setVisibility(View.GONE);
                }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
