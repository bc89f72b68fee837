/*
 * Stand-in for the Baidu location SDK's BDLocation (not served by any registry): one fix as
 * LocationClient builds it from the device's last known location and its city.
 */
package com.baidu.location;

public class BDLocation {

	private double latitude;
	private double longitude;
	private String city;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/** 城市名，未取地址或无法解析时为 null */
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
