/*
 * Parses the address list reply for ReturnedGoodsActivity. On result "0" with an addressList
 * array, each address object becomes a map holding all of its keys as strings and is appended to
 * the activity's addressItems; the adapter is then told to redraw. Entries are appended rather
 * than replacing earlier ones, so a repeated request adds the same addresses again.
 */
package com.talmerix.cloudmall.order;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReturnedGoodsAddressListener implements Response.Listener {

	final ReturnedGoodsActivity activity;
	ReturnedGoodsAddressListener(ReturnedGoodsActivity activity){
		
		this.activity=activity;
	}

	@Override
	public void onResponse(Object response) {
			handleResponse((JSONObject)response);
		
	}
	
	
	public void handleResponse(JSONObject response){
		System.out.println("----Activity_Returned_Goods：successListener----"
				+ response.toString());
		try {
			// 判断result字段
			if (response.has("result")) {
				// 请求成功
				if ("0".equals(response.getString("result"))) {
					if (response.has("addressList")) {
						JSONArray addresstList = response
								.getJSONArray("addressList");
						System.out
								.println("---------addressList----------"
										+ addresstList
												.toString());
						for (int i = 0; i < addresstList.length(); i++) {
							JSONObject address = addresstList
									.getJSONObject(i);
							// Every value is read with getString, so numbers are stored in their
							// string form. AddressListAdapter later reads name, area, address,
							// mobile and tel from these maps, and the item click listener reads
							// id.
							Map<String, String> goods_MAP = new HashMap<String,String>();
							Iterator it = address.keys();

							while(it.hasNext()) {
								String key = (String)it.next();
								goods_MAP.put(key, address.getString(key));
								}

							activity.addressItems.add(goods_MAP);
						}
						// 数据改变，通知界面显示
						activity.addressAdapter.notifyDataSetChanged();
					} else if (response.has("result")) {
						if ("1".equals(response.getString("result"))) {

						}
					}
				}
			}
		} catch (JSONException e) {
			// A JSON error partway through the loop leaves the addresses added so far in the list,
			// without the adapter being notified.
			e.printStackTrace();
		}
	}

}
