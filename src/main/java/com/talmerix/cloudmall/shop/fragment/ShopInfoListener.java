/*
 * Handles the shop info reply. On result "0", JsonVoParser.parseShop builds or updates the
 * fragment's ShopVo from the response, the object is shared with MainActivity and the views are
 * redrawn. Any other result shows the server message.
 */
package com.talmerix.cloudmall.shop.fragment;

import com.android.volley.Response;
import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.utils.JsonVoParser;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONObject;

class ShopInfoListener implements Response.Listener<JSONObject> {
	final ShopHomeFragment fragment;

	ShopInfoListener(ShopHomeFragment fragment) {
		this.fragment = fragment;
	}

	public void handleShopInfoResult(JSONObject response) {
		fragment.dismissDialog();
		LogUtils.log(response.toString());
		if ("0".equals(response.optString("result"))) {
			fragment.shopVo = JsonVoParser.parseShop(response, fragment.shopVo);
			// Outside MainActivity the parsed ShopVo stays in the fragment, but the views are not
			// refreshed.
			if (fragment.getActivity() instanceof MainActivity) {
				((MainActivity) fragment.getActivity()).shopVo = fragment.shopVo;
				fragment.refreshShopInfoViews();
			}
		} else {
			ToastUtils
					.show(fragment.getActivity(), response.optString("message"));
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleShopInfoResult(response);
	}
}
