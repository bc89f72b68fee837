/*
 * Handles the agreement request's JSON reply for ShopAgreementActivity by closing the progress
 * dialog, then rendering the reply's "content" field as HTML into the activity's content view.
 */
package com.talmerix.cloudmall.openshop;

import android.text.Html;

import com.android.volley.Response;

import org.json.JSONObject;

class AgreementResponseListener implements Response.Listener {
	final ShopAgreementActivity activity;
	AgreementResponseListener(ShopAgreementActivity activity) {this.activity = activity;}
	@Override
	public void onResponse(Object response) {showAgreementContent((JSONObject) response);}
	
	public void showAgreementContent(JSONObject response) {
		// Closed before parsing, so the dialog goes away even when "content" is absent or parsing
		// throws.
		activity.dismissProgressDialog();
		try {
			if (response.has("content")) {
				String contentStr = response.getString("content");
				activity.contentView.setText(Html.fromHtml(contentStr));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
