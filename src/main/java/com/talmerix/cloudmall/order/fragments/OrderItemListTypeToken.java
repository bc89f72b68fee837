/*
 * Subclassing Gson's TypeToken keeps the generic type, so getType() yields List of OrderItemVo for
 * fromJson in the search listener.
 */
package com.talmerix.cloudmall.order.fragments;

import com.talmerix.cloudmall.order.OrderItemVo;

import java.util.List;

class OrderItemListTypeToken extends com.google.gson.reflect.TypeToken<List<OrderItemVo>> {
	final WaitReceiptSearchResponseListener listener;

	OrderItemListTypeToken(WaitReceiptSearchResponseListener listener) {
		this.listener = listener;
	}
}
