/*
 * Writes the daily revenue figures into the shop home grid. On result "0", each grid item takes
 * the count from every storeData entry whose code equals its own, and then the adapter redraws.
 * Any other result shows the server message.
 */
package com.talmerix.cloudmall.shop.fragment;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.ShopWorkVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ShopRevenueListener implements Response.Listener<JSONObject> {
	final ShopHomeFragment fragment;

	ShopRevenueListener(ShopHomeFragment fragment) {
		this.fragment = fragment;
	}

	public void handleRevenueResult(JSONObject response) {
		fragment.dismissDialog();
		LogUtils.log(response.toString());
		if ("0".equals(response.optString("result"))) {
			// A list created here is empty, so the loop below sets no values.
			if (fragment.shopWorkList == null) {
				fragment.shopWorkList = new ArrayList<ShopWorkVo>();
			}
			JSONArray jsonArray = response.optJSONArray("storeData");
			// A missing or empty storeData array leaves every value unchanged and skips the
			// redraw.
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < fragment.shopWorkList.size(); i++) {
					ShopWorkVo item = fragment.shopWorkList.get(i);
					// Every entry is scanned, so when two entries share a code the later count
					// wins. For example, 108 with 12 followed by 108 with 15 leaves 15.
					for (int j = 0; j < jsonArray.length(); j++) {
						new ShopWorkVo();
						JSONObject jsonObject = jsonArray.optJSONObject(j);
						if (jsonObject != null
								&& item.getCode().equals(
										jsonObject.optString("code"))) {
							item.setValue(jsonObject.optString("count"));
						}
					}
				}
				fragment.workAdapter.notifyDataSetChanged();
			}
		} else {
			ToastUtils
					.show(fragment.getActivity(), response.optString("message"));
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleRevenueResult(response);
	}
}
