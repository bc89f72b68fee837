/*
 * Stand-in for the Baidu location SDK's LocationClient (not served by any registry): a plain
 * client of the device's own location service. start() hands every registered listener, on the
 * main looper, the newest last known location of Android's LocationManager (any provider; GPS
 * only when the option opens it), with its city from Android's Geocoder when the option asks for
 * the address; stop() drops a result not yet handed over. Coordinates are the platform's as
 * they are.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** 开始定位：结果在主线程交给监听器 */
	public void start() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				BDLocation location = locate();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	/** 停止定位：尚未交出的结果不再交给监听器 */
	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}

	/** 各定位源中最新的已知位置，没有时返回 null */
	private BDLocation locate() {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		for (String provider : manager.getAllProviders()) {
			if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
				continue;
			}
			Location last = manager.getLastKnownLocation(provider);
			if (last != null && (newest == null || last.getTime() > newest.getTime())) {
				newest = last;
			}
		}
		if (newest == null) {
			return null;
		}
		BDLocation location = new BDLocation();
		location.setLatitude(newest.getLatitude());
		location.setLongitude(newest.getLongitude());
		if (option.isNeedAddress) {
			try {
				List<Address> addresses = new Geocoder(context).getFromLocation(
						newest.getLatitude(), newest.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					location.setCity(addresses.get(0).getLocality());
				}
			} catch (IOException e) {
				// 地址服务不可用时城市为 null
			}
		}
		return location;
	}
}
