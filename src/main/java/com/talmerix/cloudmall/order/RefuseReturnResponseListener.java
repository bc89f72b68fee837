/*
 * Receives the server reply to a refund refusal for RefuseReturnActivity and toasts the server's
 * message in every case. Only a result of "0" also sets result code 10 and closes the screen,
 * handing control back to the caller.
 */
package com.talmerix.cloudmall.order;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.talmerix.cloudmall.utils.ToastUtils;

class RefuseReturnResponseListener implements Response.Listener{
	final RefuseReturnActivity activity;
	RefuseReturnResponseListener(RefuseReturnActivity activity){
		this.activity = activity;
	}

	public void handleResponse(JSONObject response) {
		try {
			System.out.println("----拒绝退款  successListener----"
					+ response);
			if (response.has("result")
					&& "0".equals(response.getString("result"))) {
				// A reply without a "message" key throws JSONException here, so no toast shows and
				// the screen stays open.
				ToastUtils.show(activity.context, response
						.getString("message"));
				activity.setResult(10);
				activity.finish();
			} else {
				ToastUtils.show(activity.context, response
						.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onResponse(Object response) {
		// Volley hands over a plain Object; the cast requires the request to produce a JSONObject.
		handleResponse((JSONObject)response);
	}
	

}
