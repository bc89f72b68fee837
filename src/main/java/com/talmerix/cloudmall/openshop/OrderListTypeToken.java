/*
 * Gson type token capturing List<OrderData>, so order pages parse into typed objects.
 */
package com.talmerix.cloudmall.openshop;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<OrderData>> {
	final RevenueYesterdayResponse fragment;
	OrderListTypeToken(RevenueYesterdayResponse fragment) {this.fragment = fragment;}
}
