/*
 * Subclassing Gson's TypeToken keeps the generic type, so getType() yields List of OrderItemVo for
 * fromJson in the page listener.
 */
package com.talmerix.cloudmall.order.fragments;

import com.talmerix.cloudmall.order.OrderItemVo;

import java.util.List;

class WaitReceiptItemListTypeToken extends com.google.gson.reflect.TypeToken<List<OrderItemVo>> {
	final WaitReceiptPageResponseListener listener;

	WaitReceiptItemListTypeToken(WaitReceiptPageResponseListener listener) {
		this.listener = listener;
	}
}
