package com.talmerix.cloudmall.shop.activity;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.vo.WaiterVo;

import org.json.JSONObject;

class WaiterRemoveListener implements Response.Listener<JSONObject> {
	final ShopWaiterManagerActivity activity;
	private final WaiterVo waiter;

	WaiterRemoveListener(ShopWaiterManagerActivity activity, WaiterVo waiter) {
		this.activity = activity;
		this.waiter = waiter;
	}

	/**
	 * Removes the first entry whose waiterId matches this listener's waiter and redraws. A null
	 * list or no match changes nothing.
	 */
	public void handleRemoveResult(JSONObject response) {
		LogUtils.log(response.toString());
		activity.dismissProgressDialog();
		if (activity.waiterList != null) {
			for (int i = 0; i < activity.waiterList.size(); i++) {
				WaiterVo vo = activity.waiterList.get(i);
				if (vo.getWaiterId().equals(waiter.getWaiterId())) {
					activity.waiterList.remove(i);
					activity.adapter.notifyDataSetChanged();
					// Returns right after remove(i) so the loop never continues over the shifted
					// indexes.
					return;
				}
			}
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleRemoveResult(response);
	}
}
