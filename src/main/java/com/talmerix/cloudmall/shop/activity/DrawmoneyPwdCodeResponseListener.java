/*
 * Handles the code-request reply on ShopDrawmoneyPwdUpdateActivity. A result of "0" saves the
 * returned uniqueid on the activity; any other result sets the countdown's stopped flag. The
 * server message is shown on both paths.
 */
package com.talmerix.cloudmall.shop.activity;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONObject;

class DrawmoneyPwdCodeResponseListener implements Response.Listener<JSONObject> {
	final ShopDrawmoneyPwdUpdateActivity activity;
	
	DrawmoneyPwdCodeResponseListener(ShopDrawmoneyPwdUpdateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgressDialog();
		
		if ("0".equals(response.optString("result"))) {
			activity.uniqueId = response.optString("uniqueid");
		} else {
			// Setting the flag does not cancel the pending callback; the countdown reads it on its
			// next run and resets the button there.
			activity.countdownRunnable.stopped = true;
		}

		LogUtils.log(response.toString());
		ToastUtils.show(activity, response.optString("message"));
	}
	
}
