/*
 * Parses the city list reply into Person objects and copies each name and id into sectionItems as
 * a map. Then, in order, it builds the letter index, refreshes the adapter and sets up the list
 * view.
 */
package com.talmerix.cloudmall.openshop;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CityListResponseListener implements Response.Listener {
	final ChooseCityActivity activity;
	CityListResponseListener(ChooseCityActivity activity) {this.activity = activity;}
	@Override
	public void onResponse(Object response) {handleCityListResponse((JSONObject) response);}

	public void handleCityListResponse(JSONObject response) {
		JSONArray jsonArray = null;
		try {
			activity.persons = new ArrayList<Person>();
			// A missing "list" throws here; the exception is caught below and no later step runs.
			jsonArray = response.getJSONArray("list");
			activity.persons =  activity.gson.fromJson(
					jsonArray.toString(),
					new CityListTypeToken(this).getType());
			for (int i = 0; i < activity.persons.size(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("name", activity.persons.get(i).getName());
				map.put("id", activity.persons.get(i).getId());
				// sectionItems is not cleared first, so each reply appends to the entries already
				// there.
				activity.sectionItems.add(map);
			}
			activity.buildLetterIndex();
			activity.cityAdapter.notifyDataSetChanged();
			activity.initListView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
