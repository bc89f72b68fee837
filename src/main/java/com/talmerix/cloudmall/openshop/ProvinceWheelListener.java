/*
 * Scroll listener for one picker wheel. When scrolling stops it stores the wheel's current item in
 * activity.dayIndex, which AreaConfirmListener reads on confirm.
 */
package com.talmerix.cloudmall.openshop;

import android.wheel.test.OnWheelScrollListener;
import android.wheel.test.WheelView;

class ProvinceWheelListener implements OnWheelScrollListener {
	final StoreInfoSettingActivity activity;
	ProvinceWheelListener(StoreInfoSettingActivity activity) {this.activity = activity;}
	@Override
	public void onScrollingStarted(WheelView wheel) {}
	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.dayIndex = wheel.getCurrentItem();
	}

}
