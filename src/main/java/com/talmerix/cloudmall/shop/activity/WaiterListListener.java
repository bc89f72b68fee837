/*
 * Receives the waiter list reply and closes the progress dialog. It parses the waiters with
 * JsonVoParser into the activity's waiterList and hands that same list to the adapter before
 * redrawing.
 */
package com.talmerix.cloudmall.shop.activity;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.JsonVoParser;
import com.talmerix.cloudmall.utils.LogUtils;

import org.json.JSONObject;

class WaiterListListener implements Response.Listener<JSONObject> {
	final ShopWaiterManagerActivity activity;

	WaiterListListener(ShopWaiterManagerActivity activity) {
		this.activity = activity;
	}

	public void handleWaiterList(JSONObject response) {
		LogUtils.log(response.toString());
		activity.dismissProgressDialog();
		activity.waiterList = JsonVoParser.parseWaiters(response);
		// The adapter gets the new list before notifyDataSetChanged, so the redraw reads the
		// parsed waiters rather than the previous list.
		activity.adapter.setWaiters(activity.waiterList);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onResponse(JSONObject response) {
		handleWaiterList(response);
	}
}
