/*
 * Decodes the province-list response. Gson turns "list" into the activity's persons, and each
 * entry's name, id and flag go into sectionItems, where ProvinceItemClickListener later looks up
 * the id and flag by name. The letter index, the adapter and the list view are then refreshed.
 * Exceptions are printed and skip the refresh.
 */
package com.talmerix.cloudmall.openshop;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ProvinceListResponseListener implements Response.Listener {
	final ChooseProvinceActivity activity;

	ProvinceListResponseListener(ChooseProvinceActivity a) {
		activity = a;
	}

	@Override
	public void onResponse(Object response) {
		parseProvinceResponse((JSONObject) response);
	}

	public void parseProvinceResponse(JSONObject jsonObject) {
		Log.i("2222", "" + jsonObject);
		try {
			activity.persons = new ArrayList<Person>();
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			activity.persons = activity.gson.fromJson(
					jsonArray.toString(), new ProvinceListTypeToken(this).getType());
			for (int j = 0; j < activity.persons.size(); j++) {// 遍历加入表项
				Map<String, String> item = new HashMap<String, String>();
				item.put("name", activity.persons.get(j).getName());
				item.put("id", activity.persons.get(j).getId());
				item.put("flag", activity.persons.get(j).getFlag());
				activity.sectionItems.add(item);
			}
			activity.buildLetterIndex();
			activity.cityAdapter.notifyDataSetChanged();
			activity.initListView();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
