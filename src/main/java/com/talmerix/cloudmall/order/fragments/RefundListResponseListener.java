/*
 * Turns a refund-list JSON reply into rows of the fragment's dataList and drives the
 * pull-to-refresh list. With needRefresh set it builds a new list with a fresh OrderGoodsAdapter
 * and installs RefundListPullToRefreshListener. Otherwise it appends the page to the existing
 * adapter and installs RefundListPullToRefreshListenerB. offset takes the reply's pageNum and is
 * compared with page here and in those pull listeners, so the three classes share the fragment's
 * paging state.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

import com.talmerix.cloudmall.order.adapter.OrderGoodsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the plain refund list. It uses the same paging as the search listener, but has no result
 * check and a pull-down calls reload().
 */
class RefundListResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    /**
     * All state read or written lives on this fragment, and the nested listeners reach it through
     * owner.fragment.
     */
    final RefundFragment fragment;

    RefundListResponseListener(RefundFragment fragment) {
        this.fragment = fragment;
    }

    public void handleRefundListSuccess(JSONObject response) {
        System.out.println("----退货列表:-----" + response.toString());

        try {
            // tabType 1 marks the refund list as last answered; SearchResponseListener writes 2.
            this.fragment.tabType = 1;
            // The refresh indicator and the dialog are cleared before parsing, so they close even
            // when a later step throws.
            this.fragment.listView.onRefreshComplete();
            this.fragment.dismissDialog();
            // The mode is widened to BOTH on every reply and narrowed below only on the last page.
            this.fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
            // needRefresh is cleared only at the end of this branch. If any step throws, such as a
            // bad row or a missing or non-numeric pageNum, it stays true and the next reply
            // rebuilds again.
            if(this.fragment.needRefresh) {
                this.fragment.dataList = new ArrayList();
                // optJSONArray gives null for a missing list, which leaves dataList empty but
                // still installs the adapter.
                JSONArray list = response.optJSONArray("list");
                if(list != null) {
                    for(int index = 0; index < list.length(); index++) {
                        // Each row maps field names to strings, and optString yields "" for
                        // missing keys. "items" is present only when the item has that array.
                        HashMap row = new HashMap();
                        JSONObject item = (JSONObject)list.get(index);
                        String refundStatus = item.optString("refund_status");
                        String refundMessage = item.optString("refund_message");
                        String refundId = item.optString("refund_id");
                        String num = item.optString("num");
                        String price = item.optString("price");
                        String refundStatusText = item.optString("refund_status_text");
                        String name = item.optString("name");
                        String setmeal = item.optString("setmeal");
                        String actualPay = item.optString("actual_pay");
                        String pic = item.optString("pic");
                        String orderId = item.optString("order_id");
                        String code = item.optString("code");
                        // orders is replaced for each item, so after the loop it holds only the
                        // last item's parsed items, or an empty list.
                        this.fragment.orders = new ArrayList();
                        JSONArray items = item.optJSONArray("items");
                        if(items != null) {
                            this.fragment.orders = (List)this.fragment.gson.fromJson(items.toString(), new RefundItemsTypeToken(this).getType());
                            row.put("items", this.fragment.orders);
                        }

                        row.put("refund_status", refundStatus);
                        row.put("refund_message", refundMessage);
                        row.put("refund_id", refundId);
                        row.put("num", num);
                        row.put("price", price);
                        row.put("refund_status_text", refundStatusText);
                        row.put("name", name);
                        row.put("setmeal", setmeal);
                        row.put("actual_pay", actualPay);
                        row.put("pic", pic);
                        row.put("order_id", orderId);
                        row.put("code", code);
                        this.fragment.dataList.add(row);
                    }
                }

                // pageNum is treated as the last page. With pageNum 2, page 2 sets mode Mode.PULL_FROM_START and
                // pulling up stops requesting.
                this.fragment.offset = Integer.parseInt(response.get("pageNum").toString());
                // Example: pageNum 1 with page 1 gives 1 <= 1, so pull-up is disabled from the
                // start.
                if(this.fragment.offset <= this.fragment.page) {
                    this.fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                }

                System.out.println("----refund orderList:----" + String.valueOf(this.fragment.dataList));
                this.fragment.keyword = "refund";
                // The keyword "refund" is passed to OrderGoodsAdapter along with the new list. The
                // adapter is created only here, and later pages reuse it.
                this.fragment.listAdapter = new OrderGoodsAdapter(this.fragment.getActivity(), this.fragment.dataList, this.fragment.keyword);
                this.fragment.listView.setAdapter(this.fragment.listAdapter);
                // The listeners are reinstalled with each rebuild, and a pull-down then goes
                // through RefundListPullToRefreshListener and reload().
                this.fragment.listView.setOnItemClickListener(new RefundListItemClickListener2(this));
                this.fragment.listView.setOnRefreshListener(new RefundListPullToRefreshListener(this));
                this.fragment.needRefresh = false;
            }
            else if(response.toString().length() != 0
                    && response.getJSONArray("list").length() != 0) {
                // This branch is reached when needRefresh is false and the reply's list is
                // non-empty; a missing list throws in the condition and lands in the catch. offset
                // and mode change here before the rows are parsed, so they stay updated even if a
                // row then fails.
                this.fragment.offset = Integer.parseInt(response.get("pageNum").toString());
                if(this.fragment.offset <= this.fragment.page) {
                    this.fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // Rows are appended to the existing dataList after those of earlier pages.
                JSONArray list = response.optJSONArray("list");
                if(list != null) {
                    int index = 0;
                    while(index < list.length()) {
                        HashMap row = new HashMap();
                        JSONObject item = (JSONObject)list.get(index);
                        String refundStatus = item.optString("refund_status");
                        String refundMessage = item.optString("refund_message");
                        String refundId = item.optString("refund_id");
                        String num = item.optString("num");
                        String price = item.optString("price");
                        String refundStatusText = item.optString("refund_status_text");
                        String name = item.optString("name");
                        String setmeal = item.optString("setmeal");
                        String actualPay = item.optString("actual_pay");
                        String pic = item.optString("pic");
                        String orderId = item.optString("order_id");
                        this.fragment.orders = new ArrayList();
                        JSONArray items = item.optJSONArray("items");
                        if(items != null) {
                            this.fragment.orders = (List)this.fragment.gson.fromJson(items.toString(), new RefundPageItemsTypeToken(this).getType());
                            row.put("items", this.fragment.orders);
                        }

                        row.put("refund_status", refundStatus);
                        row.put("refund_message", refundMessage);
                        row.put("refund_id", refundId);
                        row.put("num", num);
                        row.put("price", price);
                        row.put("refund_status_text", refundStatusText);
                        row.put("name", name);
                        row.put("setmeal", setmeal);
                        row.put("actual_pay", actualPay);
                        row.put("pic", pic);
                        row.put("order_id", orderId);
                        row.put("code", item.optString("code"));
                        this.fragment.dataList.add(row);
                        ++index;
                    }
                }

                // setOrders followed by notifyDataSetChanged makes the existing adapter show the
                // grown list. listAdapter must already exist, which holds once a rebuild has
                // finished.
                this.fragment.listAdapter.setOrders(this.fragment.dataList);
                this.fragment.listAdapter.notifyDataSetChanged();
                this.fragment.listView.setOnItemClickListener(new RefundListItemClickListener2(this));
                // From now on pulls go through the B listener, which pages the same way.
                this.fragment.listView.setOnRefreshListener(new RefundListPullToRefreshListenerB(this));
            }
            else {
                // An empty later page keeps the rows and leaves the list visible.
                this.fragment.listView.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception e) {
            // A failing row aborts the rest. Rows already added stay in dataList, and an existing
            // adapter is updated to match them.
            e.printStackTrace();
            // listAdapter is null until a rebuild completes, hence the check. After a failed
            // rebuild the old adapter is pointed at the new, partial dataList.
            if(this.fragment.listAdapter != null) {
                this.fragment.listAdapter.setOrders(this.fragment.dataList);
                this.fragment.listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // Exceptions from parsing are caught inside handleRefundListSuccess.
        this.handleRefundListSuccess(response);
    }
}
