/*
 * Stand-in for the android-wheel widget's OnWheelScrollListener (not served by any registry): told
 * when a WheelView starts and finishes moving to another item.
 */
package android.wheel.test;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
