/*
 * Merges a statistics reply into ShopStatisticsActivity's work items. After dismissing the dialog
 * and logging, a "0" result reads storeData into params as code-to-count strings and copies each
 * count onto the item with that code. Other results show the server message.
 */
package com.talmerix.cloudmall.shop.activity;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.ShopWorkVo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class StatisticsResponseListener implements Response.Listener<JSONObject> {
	final ShopStatisticsActivity activity;
	
	StatisticsResponseListener(ShopStatisticsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgressDialog();
		LogUtils.log(response.toString());
		if ("0".equals(response.optString("result"))) {
			if (activity.workItems == null)
				activity.workItems = new ArrayList<>();
			if (activity.params == null)
				activity.params = new HashMap<>();

			JSONArray items = response.optJSONArray("storeData");
			JSONObject item;
			// The loop stops at the first entry that is not an object, skipping any after it. A
			// repeated code keeps its last count.
			for (int i = 0; items != null && i < items.length(); i++) {
				item = items.optJSONObject(i);
				if (item == null) {
					break;
				}
				activity.params.put(item.optString("code"), item.optString("count"));
			}

			for (int i = 0; i < activity.workItems.size(); i++) {
				ShopWorkVo vo = activity.workItems.get(i);
				// params persists across replies, so codes from earlier replies still apply; items
				// whose code is absent keep their old value.
				if (activity.params.containsKey(vo.getCode()))
					vo.setValue(activity.params.get(vo.getCode()));
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtils.show(activity, response.optString("message"));
		}
	}
	
}
