/*
 * Applies the workbench counts reply to the grid. Each storeData entry's num is stored under its
 * code and copied into the work item with the same code, then the adapter is refreshed. Codes 102
 * and 103 also set GoodsManagerFragment's static counts.
 */
package com.talmerix.cloudmall.workbench.fragment;

import com.android.volley.Response;
import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.goods.fragment.GoodsManagerFragment;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.vo.ShopWorkVo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class WorkbenchDataResponseListener implements
		Response.Listener<JSONObject> {
	final WorkbenchFragment fragment;

	WorkbenchDataResponseListener(WorkbenchFragment frag) {
		fragment = frag;
	}

	@Override
	public void onResponse(JSONObject response) {
		LogUtils.log(response.toString());
       if(fragment.workItems==null){
    	   fragment.workItems=new ArrayList<ShopWorkVo>();
       }
		JSONArray array = response.optJSONArray("storeData");
		// Cleared even when the reply has no entries; in that case the items keep their last shown
		// values.
		if (fragment.storeData != null) {
			fragment.storeData.clear();
		} else {
			fragment.storeData = new HashMap<String, String>();
		}
		if (array != null && array.length() != 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject subObject = array.optJSONObject(i);
				if (subObject == null) {
					// Stops at the first entry that is not an object, so later entries are
					// ignored.
					break;
				}
				fragment.storeData.put(subObject.optString("code"),
						subObject.optString("num"));
				// A non-numeric num for 102 or 103 is only logged, and the static count keeps its
				// old value.
				try{
					if("103".equals(subObject.optString("code"))){
						GoodsManagerFragment.sellGoodsCount = Integer.parseInt(subObject.optString("num"));
					}else if("102".equals(subObject.optString("code"))){
						GoodsManagerFragment.warehouseGoodsCount = Integer.parseInt(subObject.optString("num"));
					}
				}catch(NumberFormatException e){
					e.printStackTrace();
				}
			}
			// Items whose code is absent from the reply keep their value, such as "--". The
			// activity then gets this same map object as paramMap, so the next reply's clear also
			// empties it.
			for (int i = 0; i < fragment.workItems.size(); i++) {
				ShopWorkVo workVo = fragment.workItems.get(i);
				if (fragment.storeData.containsKey(workVo.getCode())) {
					workVo.setValue(fragment.storeData.get(workVo.getCode()));
				}
			}
			((MainActivity)fragment.getActivity()).paramMap = fragment.storeData;
			fragment.adapter.setItems(fragment.workItems);
			fragment.adapter.notifyDataSetChanged();

		} else {
			return;
		}
	}

}
