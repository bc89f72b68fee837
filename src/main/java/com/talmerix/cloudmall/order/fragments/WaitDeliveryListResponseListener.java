/*
 * Handles a successful reply for the plain wait-delivery list and is the counterpart of the search
 * reply handler. With result "0" it resets the pid list and enables both pull directions. It then
 * builds a new first page when showMessage is set, or appends the reply's orders to the existing
 * list otherwise. pageNum becomes offset, the page count the pull listeners compare against page.
 * Each branch installs its own item and refresh listeners.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.talmerix.cloudmall.order.adapter.WaitDeliveryAdapter2;
import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.vo.OrderDetailProductVo;
import com.talmerix.cloudmall.vo.WaitDeliveryVo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: WaitDeliveryListResponseListener.java
 */
class WaitDeliveryListResponseListener implements
		Response.Listener<JSONObject> {

	final WaitDeliveryFragment fragment;

	WaitDeliveryListResponseListener(WaitDeliveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleResponse(jsonObject);
	}

	public void handleResponse(JSONObject jsonObject) {
		try {
			// Records the plain list as the active load before the result check.
			fragment.loadMode = 1;
			// 取消 加载框
			fragment.dismissDialog();
			// The refresh indicator is stopped before the result check, so it ends on every reply.
			fragment.orderListView.onRefreshComplete();
			// A missing result, or any value other than "0", changes nothing further.
			if (jsonObject.has("result")
					&& "0".equals(jsonObject.getString("result"))) {
				System.out.println("-----待发货列表:-----" + jsonObject);
				// Replaced before branching, so each "0" reply starts with an empty pid list.
				fragment.categoryNames = new ArrayList<String>();
				fragment.orderListView.setMode(Mode.BOTH);// 下拉刷新以及上拉加载处于可用状态
				if (fragment.showMessage) {
					try {
						// A missing or non-numeric pageNum leaves offset unchanged.
						fragment.offset = Integer.parseInt(jsonObject.get(
								"pageNum").toString());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// pageNum 2 on page 2 means this is the last page, so only pull-down remains.
					if (fragment.offset <= fragment.page) {
						fragment.orderListView.setMode(Mode.PULL_FROM_START);
					}
					// 解析json，并返回器实体类集合
					fragment.orders = OrderJsonParser
							.parseWaitDeliveries(jsonObject);
					fragment.searchKeyword = "wait_delivery";
					fragment.orderAdapter = new WaitDeliveryAdapter2(fragment.getActivity(),
							fragment.orders, fragment.searchKeyword);
					
					// Each product of each order adds one pid, in list order.
					for (int i = 0; i < fragment.orders.size(); i++) {
						for (int j = 0; j < fragment.orders.get(i)
								.getDetailProductVos().size(); j++) {
							fragment.categoryNames.add(((OrderDetailProductVo) fragment.orders
									.get(i).getDetailProductVos().get(j))
									.getPid());
						}
					}
					// The new adapter replaces the old one, so rows from earlier loads are
					// dropped.
					fragment.orderListView.setAdapter(fragment.orderAdapter);
					fragment.orderListView.setOnItemClickListener(new DetailItemClickListener(this));
					fragment.orderListView.setOnRefreshListener(new ListPullRefreshListener(this));
					// Clearing showMessage sends the next reply, from a pull-up, to the append
					// branch.
					fragment.showMessage = false;
					return;
				}
				try {
					// An empty list page keeps the list view shown.
					if (jsonObject.toString().length() != 0
							&& jsonObject.getJSONArray("list").length() != 0) {
						// 解析数据
						try {
							// As above, offset keeps its old value if pageNum cannot be read.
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
						// 解析json，并返回器实体类集合
						ArrayList<WaitDeliveryVo> nextOrders = OrderJsonParser
								.parseWaitDeliveries(jsonObject);
						// orders must already hold a first page; the new page goes after it.
						fragment.orders.addAll(nextOrders);
						// pid列表在每次响应时被重置，按全部订单重新收集
						for (int i = 0; i < fragment.orders.size(); i++) {
							for (int j = 0; j < fragment.orders.get(i)
									.getDetailProductVos().size(); j++) {
								fragment.categoryNames.add(((OrderDetailProductVo) fragment.orders
										.get(i).getDetailProductVos().get(j))
										.getPid());
							}
						}
						fragment.searchKeyword = "wait_delivery";
						// The adapter gets the grown list and redraws in place.
						fragment.orderAdapter.setOrders(fragment.orders);
						fragment.orderAdapter.notifyDataSetChanged();// 更新视图
						// The second item listener and the no-reset refresh listener replace the
						// ones set with the first page.
						fragment.orderListView.setOnItemClickListener(new DetailItemClickListener2(this));
						fragment.orderListView.setOnRefreshListener(new ListPullRefreshNoResetListener(this));
					} else {
						fragment.orderListView.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Any exception, parse errors included, is printed, and the list keeps whatever was
			// already applied.
			e.printStackTrace();
		}
	}
}
