/*
 * Handles the username check reply. It disables the send button first. On result "1" it restores
 * the button, closes the progress dialog, toasts and shows the username tip. Any other result
 * hides the tip and calls requestPhoneCodeValidation.
 */
package com.talmerix.cloudmall.openshop;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

class UserNameCheckListener implements Response.Listener {
	final StoreInfoSettingActivity activity;
	UserNameCheckListener(StoreInfoSettingActivity activity) {this.activity = activity;}
	@Override
	public void onResponse(Object response) {handleNameCheckResponse((JSONObject) response);}
	public void handleNameCheckResponse(JSONObject response) {
		// The button is disabled before parsing, so it stays disabled while the request started by
		// requestPhoneCodeValidation runs.
		activity.sendButton.setClickable(false);
		activity.sendButton.setBackgroundResource(R.drawable.next_selector);
		Log.i("2222", "" + response);
		try {
			// A reply with no "result" throws here and is caught, leaving the button disabled.
			if (response.getString("result").equals("1")) {
				activity.dismissProgressDialog();
				activity.sendButton.setClickable(true);
				activity.sendButton.setBackgroundResource(R.drawable.button_orange_selector);
				Toast.makeText(activity.context, "您的用户名格式不正确或者已被占用", 1500)
				.show();
				activity.tipsView.setVisibility(View.VISIBLE);
			} else {
				activity.requestPhoneCodeValidation();
				activity.tipsView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
