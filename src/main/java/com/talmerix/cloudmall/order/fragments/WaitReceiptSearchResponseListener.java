/*
 * Handles a successful Volley reply for an order search. The reply is used only when it carries
 * result 0; it then closes the dialog and indicator and, if showMessage is set, builds a new list
 * and adapter, or otherwise appends the page's orders. pageNum goes into offset and is compared
 * with page to keep or drop pull-up loading. The first page installs
 * WaitReceiptSearchRefreshListener and later pages install WaitReceiptSearchPagingListener, both
 * of which call searchOrders for more.
 */
package com.talmerix.cloudmall.order.fragments;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.talmerix.cloudmall.order.OrderItemVo;
import com.talmerix.cloudmall.order.adapter.WaitDeliveryAdapter;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.vo.WaitDeliveryVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WaitReceiptSearchResponseListener implements Response.Listener {
	final WaitReceiptFrgament fragment;

	WaitReceiptSearchResponseListener(WaitReceiptFrgament fragment) {
		this.fragment = fragment;
	}

	public void handleSearchResponse(JSONObject jsonObject) {
		System.out.println("----search:SearchNextSuccessListener()----"+ jsonObject.toString());
		LogUtils.log(jsonObject.toString());
		try {
			if (jsonObject.has("result")) {
				// Only result "0" changes the list. "1", any other code or a missing key leave the
				// list as it is and close the loading dialog.
				if ("0".equals(jsonObject.getString("result"))) {
					try {
						// loadMode becomes 2 only on a result-0 reply; a failed reply leaves the
						// earlier value.
						fragment.loadMode = 2;
						fragment.dismissDialog();
						fragment.orderListView.onRefreshComplete();
						// Pull-up is enabled first and turned off below when offset does not
						// exceed page.
						fragment.orderListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
						if (fragment.showMessage) {
							// After a pull-down, orders is null until this line assigns the parsed
							// list; if pageNum then fails to parse, showMessage stays true and the
							// next reply rebuilds the list again.
							fragment.orders = OrderJsonParser.parseWaitDeliveries(jsonObject);
							// 读取页码
							fragment.offset = Integer.parseInt(jsonObject.get("pageNum").toString());
							// pageNum 4 with page 2 keeps BOTH; at page 4 the list allows only
							// pull-from-start.
							if (fragment.offset <= fragment.page) {
								fragment.orderListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
							}
							fragment.searchKeyword = "wait_receipt";
							fragment.orderAdapter = new WaitDeliveryAdapter(fragment.getActivity(), fragment.orders, fragment.searchKeyword);
							fragment.orderListView.setAdapter(fragment.orderAdapter);
							fragment.orderListView.setOnRefreshListener(new WaitReceiptSearchRefreshListener(WaitReceiptSearchResponseListener.this));
							// Later result-0 replies append until a pull-down or a new search sets
							// showMessage again.
							fragment.showMessage = false;
						} else {
							// An empty later page ends paging and returns before offset is
							// updated.
							if (jsonObject.toString().length() == 0
									|| jsonObject.getJSONArray("list").length() == 0) {
								fragment.orderListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
								return;
							}
							// 读取页码
							fragment.offset = Integer.parseInt(jsonObject.get("pageNum").toString());
							if (fragment.offset <= fragment.page) {
								fragment.orderListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
							}
							// A missing order_id or product array throws, and the inner catch ends
							// the handler with nothing appended.
							JSONArray list = jsonObject.getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								JSONObject order = (JSONObject) list.get(i);
								order.getString("order_id");
								// orderItems keeps only the last order's products; an empty
								// product array throws at get(0), and the page is not appended.
								fragment.orderItems = new ArrayList<OrderItemVo>();
								JSONArray products = order.getJSONArray("product");
								fragment.orderItems=fragment.gson.fromJson(products.toString(), 
										new OrderItemListTypeToken(this).getType());
								 Log.i("2222",  String.valueOf(fragment.orderItems.get(0).getValue()));
							}
							// The appended rows come from the parser; the Gson items above do not
							// feed the adapter.
							List<WaitDeliveryVo> parseArray = OrderJsonParser.parseWaitDeliveries(jsonObject);
							fragment.orders.addAll(parseArray);
							fragment.searchKeyword = "wait_receipt";
							fragment.orderAdapter.setOrders(fragment.orders);
							fragment.orderAdapter.notifyDataSetChanged();
							// From the second page on, the paging listener replaces the refresh
							// listener.
							fragment.orderListView.setOnRefreshListener(new WaitReceiptSearchPagingListener(WaitReceiptSearchResponseListener.this));
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				} else {
					// showMessage stays as it was, so after a failed first search the next
					// result-0 reply still builds a fresh list.
					fragment.dismissDialog();
					fragment.orderListView.onRefreshComplete();
				}
			} else {
				fragment.dismissDialog();
				fragment.orderListView.onRefreshComplete();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		// A reply that is not a JSONObject throws ClassCastException here, outside the handler's
		// catch blocks.
		handleSearchResponse((JSONObject) response);
	}
}
