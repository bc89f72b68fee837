/*
 * Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry): the
 * settings the app gives LocationClient. This stand-in's client uses openGps and isNeedAddress;
 * scanSpan, timeOut and coorType are kept as given.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	boolean isNeedAddress;
	int scanSpan;
	int timeOut;
	String coorType;

	/** 是否使用 GPS */
	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** 是否需要地址(城市) */
	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}
}
