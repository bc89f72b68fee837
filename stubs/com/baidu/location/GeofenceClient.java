/*
 * Stand-in for the Baidu location SDK's GeofenceClient (not served by any registry): the app only
 * creates it and sets up no fence, so there is nothing for it to do.
 */
package com.baidu.location;

import android.content.Context;

public class GeofenceClient {

	public GeofenceClient(Context context) {
	}
}
