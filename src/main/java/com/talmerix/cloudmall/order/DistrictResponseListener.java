package com.talmerix.cloudmall.order;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.talmerix.cloudmall.openshop.CityData;
import com.talmerix.cloudmall.openshop.ProvinceData;
import com.talmerix.cloudmall.openshop.RegionData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the province, city or area list from the "district" array, chosen by the current
 * pickerLevel.
 */
class DistrictResponseListener implements Response.Listener<JSONObject> {
	
	final CreateNewAddress activity;
	
	DistrictResponseListener(CreateNewAddress activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		
		try {
			if (response.has("district")) {
				JSONArray jsonArray = response.getJSONArray("district");
				// pickerLevel must stay the same between request and reply, or the data lands in
				// the wrong level's list.
				if (activity.pickerLevel == 0) {
					activity.provinces = activity.gson.a(jsonArray.toString(), new TypeToken<List<ProvinceData>>(){}.b());
				} else if (activity.pickerLevel == 1){
					activity.cities = activity.gson.a(jsonArray.toString(), new TypeToken<List<CityData>>(){}.b());
				} else {
					activity.areas = activity.gson.a(jsonArray.toString(), new TypeToken<List<RegionData>>(){}.b());
				}
				
			}

			// The adapter refreshes even without "district", so it shows the old list.
			activity.addressAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			// Any failure is only logged, and all three lists keep their values.
			e.printStackTrace();
		}
		
	}
}
