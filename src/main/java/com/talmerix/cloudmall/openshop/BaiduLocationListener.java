/*
 * Takes location fixes from the Baidu location SDK and pushes them into the province-choosing
 * activity: it stores the coordinates and city on the activity's shared fields and writes the city
 * into its current-city label.
 */
package com.talmerix.cloudmall.openshop;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

/**
 * 位置监听器
 * 
 */
public class BaiduLocationListener implements BDLocationListener {
	final ChooseProvinceActivity activity;

	public BaiduLocationListener(ChooseProvinceActivity a) {
		activity = a;
	}


	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			activity.currentLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			activity.currentAddress = location.getCity();
			// A null or empty city still rewrites the label, leaving only the prefix.
			if (activity.currentAddress != null
					&& !activity.currentAddress.equals("")) {
				activity.localCityText.setText("当前城市:" + location.getCity());// 显示当前城市
			} else {
				activity.localCityText.setText("当前城市:");// 显示当前城市
			}

		}

	}

}
