/*
 * Stand-in for the Baidu location SDK's BDLocationListener (not served by any registry): the
 * callback LocationClient hands each location to, on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {
	/** location 为 null 表示设备上还没有任何位置 */
	void onReceiveLocation(BDLocation location);
}
