/*
 * Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry): the real one
 * loads the SDK's native libraries and checks the API key; this stand-in has neither, so
 * initialize() has nothing to prepare.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
