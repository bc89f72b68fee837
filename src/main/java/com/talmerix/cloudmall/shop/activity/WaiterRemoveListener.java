package com.talmerix.cloudmall.shop.activity;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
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
	 * On success, removes the first entry whose waiterId matches this listener's waiter and
	 * redraws. A null list or no match changes nothing. A failure shows the server's message.
	 */
	public void handleRemoveResult(JSONObject response) {
		LogUtils.log(response.toString());
		activity.dismissProgressDialog();
		if (response.optInt("result", -1000) != 0 && !"0".equals(response.optString("result"))) {
			ToastUtils.show(activity, response.optString("message", "删除失败"));
		} else if (activity.waiterList != null) {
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
