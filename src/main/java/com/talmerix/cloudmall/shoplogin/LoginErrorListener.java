/*
 * Failure path for the login request: it unlocks and recolors the login button, picks a toast by
 * whether a network is reachable, and closes the base class progress dialog.
 */
package com.talmerix.cloudmall.shoplogin;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.zhjl.ling.cloudmall.R;

class LoginErrorListener implements Response.ErrorListener {
	final LoadHomePageActivity activity;

	LoginErrorListener(LoadHomePageActivity loadHomePageActivity) {
		this.activity = loadHomePageActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loginButton.setClickable(true);
		activity.loginButton.setBackgroundResource(R.drawable.button_orange_selector);
		// When a network is present the failure is shown as a slow-network message; when none is
		// present, the user is asked to check the settings.
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			ToastUtils.show(activity.context, "网络不给力，请稍后再试。");
		} else {
			ToastUtils.show(activity.context, "网络异常，请检查网络设置");
		}
		activity.dismissProgressDialog();
	}
}
