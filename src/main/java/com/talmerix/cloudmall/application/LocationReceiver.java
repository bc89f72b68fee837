/*
 * Baidu location callback that copies each non-null fix into the application's bdLocation,
 * location and city fields. A null fix is skipped, so the previous values stay in place.
 */
package com.talmerix.cloudmall.application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

/**
 * 实现实位回调监听
 */
public class LocationReceiver implements BDLocationListener {
	
	final CloudMallApplication app;
	
	
	public LocationReceiver(CloudMallApplication cloud){
		app = cloud;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Receive Location 
		if (location != null){
			app.setBdLocation(location);
			app.location = new LatLng(location.getLatitude(),location.getLongitude());
			app.city = location.getCity();
			app.setCity(app.city);
		}
	}
}
