/*
 * Error callback for the remind request that ignores every failure; the next five-minute timer
 * tick sends a new request.
 */
package com.talmerix.cloudmall.application;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RemindErrorListener implements Response.ErrorListener {
	
	final CloudMallApplication app;
	
	RemindErrorListener(CloudMallApplication cloud){
		super();
		app = cloud;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
