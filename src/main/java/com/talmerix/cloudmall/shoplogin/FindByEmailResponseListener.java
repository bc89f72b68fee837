/*
 * Handles the reply to the reset-mail request: it first re-enables the OK button, then on result
 * "0" shows the message and opens the sent-mail screen, and on "1" only shows the message.
 */
package com.talmerix.cloudmall.shoplogin;

import android.content.Intent;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONException;
import org.json.JSONObject;

class FindByEmailResponseListener implements Response.Listener<JSONObject> {
	final FindByEmail activity;

	FindByEmailResponseListener(FindByEmail findByEmail) {
		this.activity = findByEmail;
	}

	@Override
	public void onResponse(JSONObject response) {
		System.out.println("----find by email.successListener()----" + response.toString());
		activity.okButton.setClickable(true);
		activity.okButton.setBackgroundResource(R.drawable.button_orange_selector);
		try {
			// Any other result, or a missing result key, is ignored; a missing message throws
			// JSONException, which is only printed.
			if (response.has("result") && "0".equals(response.getString("result"))) {
				ToastUtils.show(activity, response.getString("message"));
				Intent intent = new Intent(activity, SendEmailSucess.class);
				activity.startActivity(intent);
				activity.finish();
			} else if (response.has("result") && "1".equals(response.getString("result"))) {
				ToastUtils.show(activity, response.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
