/*
 * Volley success handler for NotPayFragment's order list request. It parses one page of orders and
 * adds every product pid to pids. When keepSearchType is set, it replaces the orders and installs
 * a new adapter; otherwise it appends the page to the existing adapter. pageNum is stored in
 * offset and compared with page to decide whether pull-up loading stays on. The click and refresh
 * listeners it installs read the same fragment fields.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.talmerix.cloudmall.order.adapter.OrderListAdapter;
import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.vo.OrderDetailProductVo;
import com.talmerix.cloudmall.vo.WaitDeliveryVo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class NotPayResponseListener
		implements com.android.volley.Response.Listener<JSONObject> {

	final NotPayFragment fragment;

	NotPayResponseListener(NotPayFragment fragment) {
		this.fragment = fragment;
	}

	// 获取订单列表成功。
	public void handleListResponse(JSONObject response) {
		try {
			System.out.println("---未发货列表---" + response);
			// tabType 1 records that this handler produced the list; SearchResponseListener3 sets
			// 2.
			this.fragment.tabType = 1;
			// Dialog and spinner are stopped before the result check, so a non-zero result or a
			// parse failure still ends the loading state.
			this.fragment.dismissDialog();
			this.fragment.orderListView.onRefreshComplete();
			// Only result "0" changes the list; any other or missing result leaves it as it was.
			if (response.has("result") && "0".equals(response.getString("result"))) {
				// 解析响应数据，并更新适配器，显示结果
				ArrayList<WaitDeliveryVo> pageOrders = OrderJsonParser.parseWaitDeliveries(response);
				// On a fresh load the parsed page becomes the whole list and pids restarts empty,
				// so the loop below fills it from this page only.
				if (this.fragment.keepSearchType) {
					this.fragment.orders = pageOrders;
					this.fragment.pids.clear();
				}
				// One entry per product of this page's orders, after those of the pages before.
				for (int i = 0; i < pageOrders.size(); i++) {
					for (int j = 0; j < pageOrders.get(i).getDetailProductVos().size(); j++) {
						this.fragment.pids.add(((OrderDetailProductVo) pageOrders.get(i)
								.getDetailProductVos().get(j)).getPid());
					}
				}

				// BOTH allows pull-up by default; it is narrowed to PULL_FROM_START below once the
				// last page is reached.
				this.fragment.orderListView.setMode(Mode.BOTH);

				if (this.fragment.keepSearchType) {
					/**
					 * 解析页码值。
					 */
					try {
						// A missing or non-numeric pageNum is only logged and offset keeps its old
						// value; after a fresh search that is 0, so pull-up ends up disabled.
						this.fragment.offset = Integer.parseInt(response.get("pageNum")
								.toString());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Once page reaches offset, the mode changes to Mode.PULL_FROM_START. For example, page 2 of 2
					// changes it.
					if (this.fragment.offset <= this.fragment.page) {
						this.fragment.orderListView.setMode(Mode.PULL_FROM_START);
					}

					this.fragment.pendingText = "not_pay";
					this.fragment.searchTypeAdapter = new OrderListAdapter(
							this.fragment.getActivity(), this.fragment.orders,
							this.fragment.pendingText);
					this.fragment.orderListView.setAdapter(this.fragment.searchTypeAdapter);

					// The listeners get this handler as owner so they read this fragment's orders
					// and paging fields.
					this.fragment.orderListView
							.setOnItemClickListener(new NotPayItemClickListener(this));
					this.fragment.orderListView.setOnRefreshListener(new NotPayPullRefreshListener(this));

					// Cleared so that later pages, such as those NotPayPullRefreshListener
					// requests, take the append branch.
					this.fragment.keepSearchType = false;
				} else {
					/**
					 * 没有获取到数据的时候
					 */
					try {
						// An empty or missing "list" keeps the list view shown and returns, leaving
						// offset unchanged.
						if (response.toString().length() == 0
								|| response.getJSONArray("list").length() == 0) {
							this.fragment.orderListView.setVisibility(View.VISIBLE);
							return;
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						return;
					}
					/**
					 * 解析页码值。
					 */
					try {
						this.fragment.offset = Integer.parseInt(response.get("pageNum")
								.toString());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (this.fragment.offset <= this.fragment.page) {
						this.fragment.orderListView.setMode(Mode.PULL_FROM_START);
					}
					// Appending keeps earlier orders at their indexes, so position - 1 in
					// NotPayItemClickListener still finds them; the adapter from an earlier fresh
					// load must exist.
					this.fragment.orders.addAll(pageOrders);
					this.fragment.pendingText = "not_pay";
					this.fragment.searchTypeAdapter.setOrders(this.fragment.orders);
					this.fragment.searchTypeAdapter.notifyDataSetChanged();
					this.fragment.orderListView
							.setOnItemClickListener(new NotPayItemClickListener(this));
					// SecondNotPayPullRefreshListener behaves like NotPayPullRefreshListener:
					// reload on pull-down, next page on pull-up.
					this.fragment.orderListView.setOnRefreshListener(new SecondNotPayPullRefreshListener(this));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleListResponse(response);
	}
}
