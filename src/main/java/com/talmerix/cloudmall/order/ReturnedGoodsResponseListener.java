/*
 * Handles the reply to a return request for ReturnedGoodsActivity. A result of "0" sets result
 * code 10 and closes the screen, and "1" shows a failure toast. Any other result, or a reply
 * without one, changes nothing on screen.
 */
package com.talmerix.cloudmall.order;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赚家退货接口返回值
 */

class ReturnedGoodsResponseListener implements Response.Listener {

	final ReturnedGoodsActivity activity;

	ReturnedGoodsResponseListener(ReturnedGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject response) {

		System.out.println("----Activity_Returned_Goods：successListener----"
				+ response.toString());
		try {
			// 判断result字段
			if (response.has("result")) {
				// 退货成功
				if ("0".equals(response.getString("result"))) {
					// 将结果传回前一个页面
					activity.setResult(10);
					// The result is set before finish so that the calling screen receives code 10
					// when this one closes.
					activity.finish();
				} else if (response.has("result")) {
					// 退货失败
					if ("1".equals(response.getString("result"))) {
						Toast.makeText(activity.context3, "退货失败", 1500).show();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
