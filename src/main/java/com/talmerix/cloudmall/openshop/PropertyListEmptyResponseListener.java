/*
 * Decodes a community-list response. Gson turns the "list" array into the activity's persons, and
 * each entry's name and id are appended to sectionItems. The activity then rebuilds its letter
 * index, refreshes the adapter and sets up the list view, in that order. If sectionItems is still
 * empty, the empty view is made visible. Errors such as a missing "list" are printed and skip the
 * rebuild.
 */
package com.talmerix.cloudmall.openshop;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class PropertyListEmptyResponseListener implements Response.Listener {
	final ChoosePropertyActivity activity;

	PropertyListEmptyResponseListener(ChoosePropertyActivity a) {
		activity = a;
	}

	@Override
	public void onResponse(Object response) {
		parsePropertyListResponse((JSONObject) response);
	}

	public void parsePropertyListResponse(JSONObject jsonObject) {
		Log.i("2222", "" + jsonObject);
		try {
			activity.persons = new ArrayList<Person>();
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			activity.persons = activity.gson.fromJson(
					jsonArray.toString(),
					new PropertyListEmptyTypeToken(this)
							.getType());
			for (int j = 0; j < activity.persons.size(); j++) {// 遍历加入表项
				Map<String, String> item = new HashMap<String, String>();
				item.put("name", activity.persons.get(j).getName());
				item.put("id", activity.persons.get(j).getId());
				// sectionItems is appended to and not cleared, so entries from earlier responses
				// remain.
				activity.sectionItems.add(item);
			}
			if (activity.sectionItems.size() < 1) {
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			activity.buildLetterIndex();
			activity.propertyAdapter.notifyDataSetChanged();
			activity.initListView();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
