/*
 * Handles the shop info reply. On result "0" it parses the shop and stores it on the fragment;
 * when hosted by MainActivity it also stores it there and shows it. Any other result toasts the
 * server's message.
 */
package com.talmerix.cloudmall.workbench.fragment;

import com.android.volley.Response;
import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.utils.JsonVoParser;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONObject;

class ShopInfoResponseListener implements Response.Listener<JSONObject> {
	final WorkbenchFragment fragment;

	ShopInfoResponseListener(WorkbenchFragment frag) {
		fragment = frag;
	}

	@Override
	public void onResponse(JSONObject response) {
		// Dismissed before the result is checked, so the dialog also closes on failures.
		fragment.dismissDialog();
		LogUtils.log(response.toString());
		if ("0".equals(response.optString("result"))) {
			fragment.shopVo = JsonVoParser.parseShop(response, fragment.shopVo);
			if (fragment.getActivity() instanceof MainActivity) {
				((MainActivity) fragment.getActivity()).shopVo = fragment.shopVo;
				fragment.showShopInfo(fragment.shopVo);
			}
		} else {
			ToastUtils.show(fragment.getActivity(),
					response.optString("message"));
		}
	}

}
