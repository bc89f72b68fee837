/*
 * Fills one level of CreateNewAddress's region picker from the district array in the response. The
 * activity's pickerLevel at arrival time decides the target: 0 replaces provinces, 1 replaces
 * cities, and any other value replaces areas, each parsed by Gson into AreaVo objects. The adapter
 * is notified even when district is absent.
 */
package com.talmerix.cloudmall.order;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.talmerix.cloudmall.vo.AreaVo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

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
				if (activity.pickerLevel == 0) {
					activity.provinces = activity.gson.fromJson(jsonArray.toString(), new TypeToken<List<AreaVo>>(){}.getType());
				} else if (activity.pickerLevel == 1){
					activity.cities = activity.gson.fromJson(jsonArray.toString(), new TypeToken<List<AreaVo>>(){}.getType());
				} else {
					activity.areas = activity.gson.fromJson(jsonArray.toString(), new TypeToken<List<AreaVo>>(){}.getType());
				}
				
			}

			activity.addressAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
