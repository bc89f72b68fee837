/*
 * Handles the code-request reply on ShopDrawmoneyTwoActivity. A result of "0" saves the returned
 * uniqueid on the activity; any other result sets the countdown's stopped flag so its next run
 * re-enables the send button. The server message is shown either way.
 */
package com.talmerix.cloudmall.shop.activity;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONObject;

class DrawmoneyTwoCodeResponseListener implements Response.Listener<JSONObject> {
	final ShopDrawmoneyTwoActivity activity;
	
	DrawmoneyTwoCodeResponseListener(ShopDrawmoneyTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgressDialog();
		
		if ("0".equals(response.optString("result"))) {
			activity.uniqueId = response.optString("uniqueid");
		} else {
			activity.countdownRunnable.stopped = true;
		}

		LogUtils.log(response.toString());
		ToastUtils.show(activity, response.optString("message"));
	}
	
}
