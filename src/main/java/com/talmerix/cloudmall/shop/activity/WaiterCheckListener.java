/*
 * Handles the server's reply to an account availability check for ShopWaiterChangeActivity. It
 * stops the check icon's animation and closes the progress dialog. It then shows a tick or a cross
 * icon, shows a toast and stores the outcome in the activity's accountAvailable flag, which other
 * code reads before saving. onResponse just forwards to handleCheckResult.
 */
package com.talmerix.cloudmall.shop.activity;

import android.graphics.BitmapFactory;

import com.android.volley.Response;
import com.zhjl.ling.cloudmall.R;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONObject;

class WaiterCheckListener implements Response.Listener<JSONObject> {
	final ShopWaiterChangeActivity activity;

	WaiterCheckListener(ShopWaiterChangeActivity activity) {
		this.activity = activity;
	}

	public void handleCheckResult(JSONObject response) {
		activity.accCheckIcon.clearAnimation();
		activity.dismissProgressDialog();
		LogUtils.log(response.toString());
		// Success is a result of 0 in either numeric or string form. A missing result reads as
		// -1000 and takes the failure branch.
		if (response.optInt("result", -1000) == 0
				|| "0".equals(response.optString("result"))) {
			activity.accCheckIcon.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.comit_selected));
			ToastUtils.show(activity, "账号可用");
			activity.accountAvailable = true;
		} else {
			activity.accCheckIcon.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.map_x_button));
			String message = response.optString("message", "账号不可用");
			ToastUtils.show(activity, message);
			activity.accountAvailable = false;
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleCheckResult(response);
	}
}
