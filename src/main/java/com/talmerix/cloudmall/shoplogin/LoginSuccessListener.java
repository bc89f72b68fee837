/*
 * Handles the JSON reply to a login request from LoadHomePageActivity, reading and writing that
 * activity's fields directly. A result of "0" parses the reply into login info, adds the typed
 * username and password, hides the keyboard and picks the next screen from the parsed type and
 * isSet values. A result of "1" shows the server's message, and any other result gives no
 * feedback.
 */
package com.talmerix.cloudmall.shoplogin;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessListener implements Listener<JSONObject> {
private final LoadHomePageActivity activity;
	
	
	LoginSuccessListener(final LoadHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// Runs before the result is read, so the button becomes clickable again and regains its
		// orange background for every reply, including failures.
		activity.loginButton.setClickable(true);
		activity.loginButton.setBackgroundResource(R.drawable.button_orange_selector);
		
		System.out.println("----LoadHomePageActivity.successListener()----"
				+ response.toString());
		LogUtils.log(response.toString());
		
		try {
			if ("0"
					.equals(response.optString("result"))) {
				// The singleton fetched here is replaced by the parser's return value on the next
				// line, so activity.loadInfo ends up as whatever parseLoadInfo returns.
				activity.loadInfo = LoadInfoVo.getInstance();
				activity.loadInfo = OrderJsonParser
						.parseLoadInfo(response);
				// The credentials come from what the user typed in the activity, not from the
				// reply.
				activity.loadInfo.setUser(activity.username);
				activity.loadInfo.setPassword(activity.password);

				KeyboardUtils.hideKeyboard(activity.context);
				Intent intent = new Intent();

				// Type "1" with isSet "yes", and every other type, open MainActivity and finish
				// the login screen. Type "1" with any other isSet opens SetWithdrawalPass and
				// leaves the login screen open beneath it.
				if ("1".equals(activity.loadInfo.getType())) {
					if ("yes".equals(activity.loadInfo.getIsSet())) {
						intent.setClass(activity, MainActivity.class);
						activity.startActivity(intent);
						activity.finish();
					} else {
						intent.setClass(activity, SetWithdrawalPass.class);
						activity.startActivity(intent);
					}
				} else {
					intent.setClass(activity, MainActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}

			} else if ("1"
					.equals(response.optString("result"))) {
				// getString throws JSONException when "message" is absent, and the catch below
				// only prints it.
				ToastUtils.show(activity, response
						.getString("message"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
