/*
 * Handles the shop-submission reply. It first closes the progress dialog and re-enables the send
 * button on every call. On result "0" it opens OpenShopSucessActivity and finishes the current
 * activity; any other result shows a failure toast.
 */
package com.talmerix.cloudmall.openshop;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

class OpenShopResponseListener implements Response.Listener {
	final StoreInfoSettingActivity activity;
	OpenShopResponseListener(StoreInfoSettingActivity activity) {this.activity = activity;}
	
	@Override
	public void onResponse(Object response) {handleOpenShopResponse((JSONObject) response);}

	public void handleOpenShopResponse(JSONObject response) {
		activity.dismissProgressDialog();
		activity.sendButton.setClickable(true);
		activity.sendButton.setBackgroundResource(R.drawable.button_orange_selector);
		Log.i("2222", "" + response);
		try {
			// A reply without "result" only resets the dialog and button, with no message shown.
			if (response.has("result")) {
				if (response.getString("result").equals("0")) {
					Intent intent = new Intent(activity,
							OpenShopSucessActivity.class);
					activity.startActivity(intent);
					activity.finish();
				} else {
					Toast.makeText(activity.context, "提交失败", 2000)
							.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
