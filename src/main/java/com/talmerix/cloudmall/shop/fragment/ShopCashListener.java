/*
 * Applies the cash balance reply to ShopHomeFragment. On result "0" it makes sure the fragment has
 * a ShopVo, shares that object with MainActivity, stores the cash value as the account sum and
 * redraws the shop info views. Any other result shows the server message.
 */
package com.talmerix.cloudmall.shop.fragment;

import com.android.volley.Response;
import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.ShopVo;

import org.json.JSONObject;

class ShopCashListener implements Response.Listener<JSONObject> {
	final ShopHomeFragment fragment;

	ShopCashListener(ShopHomeFragment fragment) {
		this.fragment = fragment;
	}

	public void handleCashResult(JSONObject response) {
		fragment.dismissDialog();
		LogUtils.log(response.toString());
		if ("0".equals(response.optString("result"))) {
			if (fragment.shopVo == null) {
				fragment.shopVo = new ShopVo();
			}
			// When the host is not MainActivity, nothing happens after the ShopVo is created, so
			// the balance is not stored and the views are not redrawn.
			if (fragment.getActivity() instanceof MainActivity) {
				((MainActivity) fragment.getActivity()).shopVo = fragment.shopVo;
				// A cash value that StringUtils.isNumber rejects leaves the previous account sum
				// in place, but the views still refresh.
				if (StringUtils.isNumber(response.optString("cash"))) {
					fragment.shopVo.setAccountSum(Double.parseDouble(response
							.optString("cash")));
				}
				fragment.refreshShopInfoViews();
			}
		} else {
			ToastUtils
					.show(fragment.getActivity(), response.optString("message"));
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleCashResult(response);
	}
}
