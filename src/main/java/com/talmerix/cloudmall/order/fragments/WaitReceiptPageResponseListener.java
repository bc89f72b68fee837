/*
 * Handles a successful Volley reply for the order list. It first closes the dialog and refresh
 * indicator, then either builds a new list and adapter, when showMessage is set, or appends the
 * page's orders to the existing list. The reply's pageNum is stored in offset and compared with
 * page to decide whether pull-up loading stays on. Each branch installs a refresh listener whose
 * pull-up raises page and calls loadOrders while offset is greater than page.
 */
package com.talmerix.cloudmall.order.fragments;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.talmerix.cloudmall.order.OrderItemVo;
import com.talmerix.cloudmall.order.adapter.WaitDeliveryAdapter;
import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.vo.WaitDeliveryVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class WaitReceiptPageResponseListener implements Response.Listener {
	final WaitReceiptFrgament fragment;

	WaitReceiptPageResponseListener(WaitReceiptFrgament fragment) {
		this.fragment = fragment;
	}

	public void handleResponse(JSONObject jsonObject) {
		System.out.println("--------待收货列表--------" + jsonObject);
		try {
			// This listener sets loadMode to 1; the search listener sets it to 2.
			fragment.loadMode = 1;
			fragment.dismissDialog();
			// The dialog and refresh indicator close before parsing, so they end even when parsing
			// later throws.
			fragment.orderListView.onRefreshComplete();
			// BOTH allows pull-up loading by default; the checks below narrow it.
			fragment.orderListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
			if (fragment.showMessage) {
				// If pageNum is missing or not an integer, orders has already been replaced but
				// the adapter and showMessage have not, so the next reply takes this branch again.
				fragment.orders = OrderJsonParser.parseWaitDeliveries(jsonObject);
				// 读取页码
				fragment.offset = Integer.parseInt(jsonObject.get("pageNum").toString());
				// With pageNum 3 and page 1, BOTH stays and pull-up can load pages 2 and 3; once
				// page reaches 3, the check 3 <= 3 limits the list to pull-from-start.
				if (fragment.offset <= fragment.page) {
					fragment.orderListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
				}
				fragment.searchKeyword = "wait_receipt";
				fragment.orderAdapter = new WaitDeliveryAdapter(fragment.getActivity(), fragment.orders, fragment.searchKeyword);
				fragment.orderListView.setAdapter(fragment.orderAdapter);
				fragment.orderListView.setOnRefreshListener(new WaitReceiptPullRefreshListener(WaitReceiptPageResponseListener.this ));
				// Clearing showMessage sends later replies to the append branch until something
				// sets it again, as the date, price and editor listeners do.
				fragment.showMessage = false;
			} else {
				// An empty later page keeps the list view shown and returns before offset is updated.
				if (jsonObject.toString().length() == 0
						|| jsonObject.getJSONArray("list").length() == 0) {
					fragment.orderListView.setVisibility(View.VISIBLE );
					return;
				}
				// 读取页码
				fragment.offset = Integer.parseInt(jsonObject.get("pageNum").toString());
				if (fragment.offset <= fragment.page) {
					fragment.orderListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
				}
				
				// Each order must hold order_id and a product array, or the JSONException ends the
				// handler before anything is appended.
				JSONArray list = jsonObject.getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {
					JSONObject order = (JSONObject) list.get(i);
					order.getString("order_id");
					// orderItems is overwritten for each order, so after the loop it holds only
					// the last order's products; an empty product array makes get(0) throw, and
					// the page is not appended.
					fragment.orderItems = new ArrayList<OrderItemVo>();
					JSONArray products = order.getJSONArray("product");
					fragment.orderItems=fragment.gson.fromJson(products.toString(), 
							new WaitReceiptItemListTypeToken(this).getType());
					 Log.i("2222",  String.valueOf(fragment.orderItems.get(0).getValue()));
				}
				// The visible rows come from the parser, not from the Gson items above.
				List<WaitDeliveryVo> parseArray = OrderJsonParser.parseWaitDeliveries(jsonObject);
				fragment.orders.addAll(parseArray);
				fragment.orderAdapter.setOrders(fragment.orders);
				fragment.orderAdapter.notifyDataSetChanged();
				// From the second page on, the alternate refresh listener takes over; its pull
				// handling matches the first one.
				fragment.orderListView.setOnRefreshListener(new WaitReceiptPullRefreshAltListener(WaitReceiptPageResponseListener.this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		// A reply that is not a JSONObject throws ClassCastException here, outside the handler's
		// catch.
		handleResponse((JSONObject) response);
	}
}
