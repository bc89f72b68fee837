/*
 * Stores the area list returned for ShopBankCardBindActivity after closing its progress dialog.
 * When result is "0", JsonVoParser.parseAreas builds AreaVo objects from the reply. Any other
 * result, including a missing one (optString then yields ""), shows the server message instead.
 */
package com.talmerix.cloudmall.shop.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.JsonVoParser;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.AreaVo;

import java.util.ArrayList;

import org.json.JSONObject;

class AreaListResponseListener implements Response.Listener<JSONObject> {
	final ShopBankCardBindActivity activity;
	
	AreaListResponseListener(ShopBankCardBindActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgressDialog();
		
		if("0".equals(response.optString("result"))){
			ArrayList<AreaVo> areaVos = JsonVoParser.parseAreas(response);
			// areaLevel picks the target list: null or empty fills provinces, "province" fills
			// cities and "city" fills districts; any other value drops the parsed list.
			if(TextUtils.isEmpty(activity.areaLevel)){
				activity.provinces = areaVos;
			}else if(activity.areaLevel.equals("province")){
				activity.cities = areaVos;
			}else if(activity.areaLevel.equals("city")){
				activity.districts = areaVos;
			}
		}else{
			ToastUtils.show(activity, response.optString("message"));
		}
	}
	
}
