/*
 * Turns a paged order-list JSON response into rows for the finished-order screen. Each order in
 * "list" becomes a map of string fields plus its product items, which Gson decodes. The map is
 * appended to the activity's shared orders list, and the adapter then shows that list. The
 * activity's firstLoad flag chooses between the first-page path, which enables both pull
 * directions, and the later-page path. Both paths read total_page_num into pageCount and install
 * an OrderPullToRefreshListener, which resets or advances pageIndex and requests again, so control
 * comes back here. A parse exception is printed, and the adapter is still notified.
 */
package com.talmerix.cloudmall.openshop;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderListResponseListener implements Response.Listener {
	final FinishOrderActivity activity;

	OrderListResponseListener(FinishOrderActivity a) {
		activity = a;
	}

	@Override
	public void onResponse(Object response) {
		parseOrderResponse((JSONObject) response);
	}

	/**
	 * Any "result" other than "1" is handled as a list to show; "1" shows the server's message and
	 * returns early, which skips the firstLoad reset and the final adapter notification.
	 */
	public void parseOrderResponse(JSONObject jsonObject) {
		activity.orderList.onRefreshComplete();
		activity.dismissProgressDialog();
		try {

			activity.dismissProgressDialog();
			// firstLoad is true on the first request and after a pull-down, because
			// OrderPullToRefreshListener sets it before asking for page 1 again.
			if (activity.firstLoad == true) {
				// Both directions are enabled so the user can pull up for more pages; the mode is
				// narrowed below once the last page is reached.
				activity.orderList.setMode(Mode.BOTH);
				if (jsonObject.toString().length() != 0) {
					if (!jsonObject.getString("result").equals("1")) {
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						Log.i("2222", "" + jsonArray);
						for (int j = 0; j < jsonArray.length(); j++) {
							Map<String, Object> item = new HashMap<String, Object>();
							JSONObject order = (JSONObject) jsonArray.get(j);
							String orderId = order.getString("order_id");
							String paymentName = order
									.getString("payment_name");
							String totalNum = order.getString("nums");
							String status = order.getString("status");
							String orderStatus = order
									.getString("order_status");
							String actualPay = order.getString("actual_pay");

							String logisticsLower = "";
							String invoiceNo = "";
							// Tracking fields are optional: without logistics_lowercase both
							// fields stay empty strings, and invoice_no is read only when
							// logistics_lowercase is present.
							if (order.has("logistics_lowercase")) {
								logisticsLower = order
										.getString("logistics_lowercase");
								invoiceNo = order.getString("invoice_no");
							}
							activity.orderDataList = new ArrayList<OrderData>();
							JSONArray productItem = order
									.getJSONArray("product_item");// 商品列表
							// The TypeToken subclass keeps the List<OrderData> element type for
							// Gson. Each iteration replaces activity.orderDataList, so after the
							// loop it holds only the last order's items, while each row map keeps
							// its own list.
							activity.orderDataList = activity.gson.fromJson(
									productItem.toString(),
									new OrderRefreshTypeToken(this)
											.getType());
							item.put("order_id", orderId);
							item.put("payment_name", paymentName);
							item.put("total_num", totalNum);
							item.put("prices_paid", actualPay);
							item.put("orderStatus", orderStatus);
							item.put("logistics_lowercase", logisticsLower);
							item.put("invoice_no", invoiceNo);
							item.put("status", status);
							item.put("items", activity.orderDataList);
							activity.orders.add(item);
							Log.i("2222", totalNum);
						}
						// The value may be a JSON number or string, because toString then parseInt
						// accepts both; a non-numeric value throws into the catch. Example:
						// pageIndex 1 with total 3 keeps Mode.BOTH.
						activity.pageCount = Integer.parseInt(jsonObject.get("total_page_num").toString());
						Log.i("2222222", activity.pageCount+"");
						// Once pageIndex reaches pageCount, for example page 3 of 3, the mode
						// changes from Mode.BOTH to Mode.PULL_FROM_START.
						if (activity.pageCount <= activity.pageIndex) {
							activity.orderList.setMode(Mode.PULL_FROM_START);
						}

						activity.orderAdapter.setOrders(activity.orders);
						activity.orderAdapter.notifyDataSetChanged();
						activity.orderList
								.setOnRefreshListener(new OrderPullToRefreshListener(this));
					} else {
						Toast.makeText(activity.context,
								jsonObject.getString("message"), 1500).show();
						return;
					}
				}
				// Cleared only after a successful parse; an exception jumps to the catch and
				// leaves it true, so the next response takes the first-page path again.
				activity.firstLoad = false;
			} else {
				// 下拉控件取消加载状态
				activity.orderList.onRefreshComplete();
				if (jsonObject.toString().length() != 0) {
					if (!jsonObject.getString("result").equals("1")) {
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						for (int j = 0; j < jsonArray.length(); j++) {
							Map<String, Object> item = new HashMap<String, Object>();
							JSONObject order = (JSONObject) jsonArray.get(j);
							String orderId = order.getString("order_id");
							String paymentName = order
									.getString("payment_name");
							String totalNum = order.getString("nums");
							String status = order.getString("status");
							String orderStatus = order
									.getString("order_status");
							String actualPay = order.getString("actual_pay");
							String logisticsLower = "";
							String invoiceNo = "";
							if (order.has("logistics_lowercase")) {
								logisticsLower = order
										.getString("logistics_lowercase");
								invoiceNo = order.getString("invoice_no");
							}

							activity.orderDataList = new ArrayList<OrderData>();
							JSONArray productItem = order
									.getJSONArray("product_item");// 商品列表
							activity.orderDataList = activity.gson.fromJson(
									productItem.toString(),
									new OrderLoadMoreTypeToken(
											this).getType());
							item.put("order_id", orderId);
							item.put("payment_name", paymentName);
							item.put("total_num", totalNum);
							item.put("status", status);
							item.put("logistics_lowercase", logisticsLower);
							item.put("invoice_no", invoiceNo);
							item.put("prices_paid", actualPay);
							item.put("orderStatus", orderStatus);
							item.put("items", activity.orderDataList);
							activity.orders.add(item);
							Log.i("2222", totalNum);
						}
						// Example: after pages 1, 2 and 3 of 3, pageIndex 3 equals pageCount, so
						// pull-up is switched off.
						activity.pageCount = Integer.parseInt(jsonObject.get("total_page_num").toString());
						if (activity.pageCount <= activity.pageIndex) {
							activity.orderList.setMode(Mode.PULL_FROM_START);
						}
						// This path does not notify here; the notification after the try covers
						// it.
						activity.orderAdapter.setOrders(activity.orders);
						// After a later page, pulls go to a new OrderPullToRefreshListener as
						// after the first page.
						activity.orderList
								.setOnRefreshListener(new OrderPullToRefreshListener(this));
					} else {
						Toast.makeText(activity.context,
								jsonObject.getString("message"), 1500).show();
						return;
					}
				} else {
					JSONArray jsonArray = jsonObject.getJSONArray("list");
					Log.i("2222", "" + jsonArray);
				}
				activity.orderList.onRefreshComplete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs after exceptions too, but not after the early returns for result "1".
		activity.orderAdapter.notifyDataSetChanged();
	}
}
