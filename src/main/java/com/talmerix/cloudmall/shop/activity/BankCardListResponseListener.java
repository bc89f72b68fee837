/*
 * Fills ShopSelectBankCardActivity's bank list from the card-list reply. A result of "0" has
 * JsonVoParser.parseBankCards build the cards; otherwise the server message is shown. The raw
 * reply is logged in both cases.
 */
package com.talmerix.cloudmall.shop.activity;

import com.android.volley.Response;
import com.talmerix.cloudmall.shop.adapter.BankCardAdapter;
import com.talmerix.cloudmall.utils.JsonVoParser;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.BankCardVo;

import java.util.ArrayList;

import org.json.JSONObject;

class BankCardListResponseListener implements Response.Listener<JSONObject> {
	final ShopSelectBankCardActivity activity;
	
	BankCardListResponseListener(ShopSelectBankCardActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgressDialog();
		if ("0".equals(response.optString("result"))) {
			ArrayList<BankCardVo> cardVos = JsonVoParser.parseBankCards(response);
			// Each "0" reply builds a fresh BankCardAdapter and replaces the list's adapter, so
			// rows from an earlier reply are never kept or appended to.
			BankCardAdapter adapter = new BankCardAdapter(activity, cardVos);
			activity.bankListView.setAdapter(adapter);
		} else {
			ToastUtils.show(activity, response.optString("message"));
		}

		LogUtils.log(response.toString());
	}
	
}
