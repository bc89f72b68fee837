/*
 * Handles a successful search reply for the wait-delivery order list. A result of "0" is processed
 * in one of two ways, chosen by the fragment's showMessage flag. When it is set, the reply is a
 * first page: orders, adapter and pid list are built anew and the first-page listeners are
 * installed. When it is clear, the reply's orders and pids are appended and the append-mode
 * listeners replace them. In both cases pageNum from the reply becomes offset, which limits
 * pull-up paging.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.talmerix.cloudmall.order.adapter.WaitDeliveryAdapter2;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.vo.OrderDetailProductVo;
import com.talmerix.cloudmall.vo.WaitDeliveryVo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: SearchResponseListener2.java
 */
class SearchResponseListener2 implements
		Response.Listener<JSONObject> {
	final WaitDeliveryFragment fragment;

	SearchResponseListener2(WaitDeliveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleResponse(jsonObject);
	}

	public void handleResponse(JSONObject jsonObject) {
		// The dialog and refresh indicator are stopped first, so they end even when the result is
		// not "0" or parsing throws.
		fragment.dismissDialog();
		fragment.orderListView.onRefreshComplete();

		System.out.println("----search:SearchNextSuccessListener()----"
				+ jsonObject.toString());
		LogUtils.log(jsonObject.toString());
		try {

			// loadMode 2 marks search as the active load; WaitDeliveryListResponseListener sets 1
			// for the plain list.
			fragment.loadMode = 2;
			if (jsonObject.has("result")
					&& "0".equals(jsonObject.getString("result"))) {

				fragment.orderListView.onRefreshComplete();

				// BOTH enables pulling in both directions; it is narrowed to start-only below when
				// no further page exists.
				fragment.orderListView.setMode(Mode.BOTH);
				if (fragment.showMessage) {
					try {
						// If pageNum is missing or not a number, offset keeps its previous value
						// and the mode check uses that value.
						fragment.offset = Integer.parseInt(jsonObject
								.get("pageNum").toString());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// With pageNum 3 on page 1, pull-up stays on; with pageNum 1 on page 1, only
					// pull-down is left.
					if (fragment.offset <= fragment.page) {
						fragment.orderListView.setMode(Mode.PULL_FROM_START);
					}

					// The first page replaces orders, which PullRefreshListener sets to null
					// before a restart.
					fragment.orders = OrderJsonParser.parseWaitDeliveries(jsonObject);
					fragment.searchKeyword = "wait_delivery";
					// The adapter gets the same list object that later pages are appended to.
					fragment.orderAdapter = new WaitDeliveryAdapter2(
							fragment.getActivity(), fragment.orders, fragment.searchKeyword);

					// 新的搜索结果，重新收集商品pid
					fragment.categoryNames = new ArrayList<String>();
					// Every product of every order adds its pid, so an order with three products
					// adds three entries.
					for (int i = 0; i < fragment.orders.size(); i++) {
						for (int j = 0; j < fragment.orders.get(i).getDetailProductVos()
								.size(); j++) {
							fragment.categoryNames.add(((OrderDetailProductVo) fragment.orders.get(i)
									.getDetailProductVos().get(j)).getPid());
						}
					}
					fragment.orderListView.setAdapter(fragment.orderAdapter);
					// These listeners read fragment.orders at event time, so they also see pages
					// appended later.
					fragment.orderListView.setOnItemClickListener(new WaitDeliveryItemClickListener(this));
					fragment.orderListView.setOnRefreshListener(new PullRefreshListener(this));
					
					// Clearing the flag sends the next reply, from a pull-up, to the append
					// branch.
					fragment.showMessage = false;
					return;
				}
				// Append branch: reached when showMessage is false, as after a pull-up.
				try {
					// An empty list page keeps the list view shown.
					if (jsonObject.toString().length() != 0
							&& jsonObject.getJSONArray("list").length() != 0) {
						// 解析数据
						try {
							// As in the first-page branch, a bad pageNum leaves offset unchanged.
							fragment.offset = Integer.parseInt(jsonObject.get(
									"pageNum").toString());

						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (fragment.offset <= fragment.page) {
							fragment.orderListView.setMode(Mode.PULL_FROM_START);
						}
						ArrayList<WaitDeliveryVo> nextOrders = OrderJsonParser
								.parseWaitDeliveries(jsonObject);

						// addAll needs orders to be non-null, which holds once a first page has
						// been shown.
						fragment.orders.addAll(nextOrders);

						// 追加下一页商品的pid
						for (int i = 0; i < nextOrders.size(); i++) {
							// Only the new page's pids are added, so categoryNames keeps following
							// the order of orders.
							for (int j = 0; j < nextOrders.get(i).getDetailProductVos()
									.size(); j++) {
								fragment.categoryNames.add(((OrderDetailProductVo) nextOrders.get(i)
										.getDetailProductVos().get(j)).getPid());
							}
						}

						// The existing adapter is reused and told to redraw, rather than being
						// replaced.
						fragment.orderAdapter.setOrders(fragment.orders);
						fragment.orderAdapter.notifyDataSetChanged();// 更新视图
						// The second item listener and the no-reset refresh listener replace the
						// first-page ones from here on.
						fragment.orderListView.setOnItemClickListener(new WaitDeliveryItemClickListener2(this));
						fragment.orderListView.setOnRefreshListener(new PullRefreshNoResetListener(this));
					} else {
						fragment.orderListView.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (jsonObject.has("result")) {
				// A result of "1", like any other result besides "0", leaves the list as it was.
				if ("1".equals(jsonObject.getString("result"))) {

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
