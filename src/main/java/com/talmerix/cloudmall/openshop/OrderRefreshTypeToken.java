/*
 * Gson type token carrying List<OrderData>, used when the first order page is decoded.
 */
package com.talmerix.cloudmall.openshop;

import java.util.List;

class OrderRefreshTypeToken extends
		com.google.gson.reflect.TypeToken<List<OrderData>> {
	final OrderListResponseListener parent;

	OrderRefreshTypeToken(OrderListResponseListener p) {
		parent = p;
	}
}
