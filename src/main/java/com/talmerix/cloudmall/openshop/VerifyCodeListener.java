/*
 * Handles the verification-code check reply. On result "1" it closes the progress dialog,
 * re-enables the send button and shows an error toast. Any other result goes on to submitShopInfo.
 */
package com.talmerix.cloudmall.openshop;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

class VerifyCodeListener implements Response.Listener {
	final StoreInfoSettingActivity activity;
	VerifyCodeListener(StoreInfoSettingActivity activity) {this.activity = activity;}
	@Override
	public void onResponse(Object response) {handleCodeVerifyResponse((JSONObject) response);}
	public void handleCodeVerifyResponse(JSONObject response) {
		Log.i("2222", "" + response);
		try {
			// A reply lacking "result" throws and is caught below, leaving the dialog open and the
			// button as it was.
			if (response.getString("result").equals("1")) {
				activity.dismissProgressDialog();
				activity.sendButton.setClickable(true);
				activity.sendButton.setBackgroundResource(R.drawable.button_orange_selector);
				Toast.makeText(activity.context, "验证码不正确", 2000).show();
			} else {
				activity.submitShopInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
