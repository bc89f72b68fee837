/*
 * Decodes a community-list response in the same way as its empty-view variant. Gson turns "list"
 * into the activity's persons, and each entry's name and id are appended to sectionItems. The
 * letter index, the adapter and the list view are then refreshed in that order. Exceptions are
 * printed and skip the refresh.
 */
package com.talmerix.cloudmall.openshop;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class PropertyListResponseListener implements Response.Listener {
	final ChoosePropertyActivity activity;

	PropertyListResponseListener(ChoosePropertyActivity a) {
		activity = a;
	}

	@Override
	public void onResponse(Object response) {
		parsePropertyResponse((JSONObject) response);
	}

	public void parsePropertyResponse(JSONObject jsonObject) {
		Log.i("2222", "" + jsonObject);
		try {
			activity.persons = new ArrayList<Person>();
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			activity.persons = activity.gson.fromJson(
					jsonArray.toString(), new PropertyListTypeToken(this).getType());
			// Entries are appended to sectionItems, so rows from earlier responses stay in it.
			for (int j = 0; j < activity.persons.size(); j++) {// 遍历加入表项
				Map<String, String> item = new HashMap<String, String>();
				item.put("name", activity.persons.get(j).getName());
				item.put("id", activity.persons.get(j).getId());
				activity.sectionItems.add(item);
			}
			if (activity.sectionItems.size() < 0) {
				activity.propertyList.setEmptyView(activity.emptyView);
			}
			activity.buildLetterIndex();
			activity.propertyAdapter.notifyDataSetChanged();
			activity.initListView();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
