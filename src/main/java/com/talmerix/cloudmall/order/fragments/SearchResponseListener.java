/*
 * Handles search replies for the refund screen. After checking result, it turns the JSON list into
 * dataList rows, either rebuilding the list with a new OrderGoodsAdapter when needRefresh is set
 * or appending a later page to the current adapter. The reply's pageNum goes into offset, which
 * the installed SearchPullToRefreshListener or SearchPullToRefreshListenerB compares with page to
 * decide whether a pull-up requests more. Row clicks go to RefundSearchItemClickListener.
 */
package com.talmerix.cloudmall.order.fragments;

import com.talmerix.cloudmall.order.adapter.OrderGoodsAdapter;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    /**
     * This fragment is shared with every listener built here through owner.fragment, and the
     * paging fields page, offset and needRefresh live on it.
     */
    final RefundFragment fragment;

    SearchResponseListener(RefundFragment fragment) {
        this.fragment = fragment;
    }

    public void handleSearchSuccess(JSONObject response) {
        System.out.println("----search:SearchNextSuccessListener()----" + response.toString());
        LogUtils.log(response.toString());
        // tabType is set to 2 before the result check, so it changes even for rejected replies;
        // RefundListResponseListener writes 1.
        this.fragment.tabType = 2;
        // Only result "0" is processed. Any other value ends the refresh and dismisses the dialog,
        // then returns before the list is touched.
        if(!response.has("result") || !"0".equals(response.optString("result"))) {
            this.fragment.listView.onRefreshComplete();
            this.fragment.dismissDialog();
            // Only result "1" shows a toast, and that result value itself is passed as the toast
            // text. Other values end silently.
            if(response.has("result") && "1".equals(response.optString("result"))) {
                ToastUtils.show(this.fragment.getActivity(), response.optString("result"));
            }

            return;
        }

        try {
            // The indicator and the dialog are cleared before parsing, so a later exception leaves
            // neither running.
            this.fragment.listView.onRefreshComplete();
            this.fragment.dismissDialog();
            // BOTH restores pull-up after an earlier last page; it is narrowed again below when
            // offset <= page.
            this.fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
            // needRefresh is reset only at the end of this branch, so any exception here keeps it
            // true and the next reply rebuilds again.
            if(this.fragment.needRefresh) {
                this.fragment.dataList = new ArrayList();
                // getJSONArray throws for a missing list, and by then dataList has already been
                // replaced by an empty list. Unlike RefundListResponseListener, the catch here
                // does not refresh the adapter.
                JSONArray list = response.getJSONArray("list");
                if(list != null) {
                    for(int index = 0; index < list.length(); index++) {
                        // Every row gets the same string fields, and optString returns "" for
                        // absent keys. "items" appears only when the item carries that array.
                        HashMap row = new HashMap();
                        JSONObject item = (JSONObject)list.get(index);
                        String refundMessage = item.optString("refund_message");
                        String refundStatus = item.optString("refund_status");
                        String refundId = item.optString("refund_id");
                        String num = item.optString("num");
                        String price = item.optString("price");
                        String refundStatusText = item.optString("refund_status_text");
                        String name = item.optString("name");
                        String setmeal = item.optString("setmeal");
                        String actualPay = item.optString("actual_pay");
                        String pic = item.optString("pic");
                        String orderId = item.optString("order_id");
                        // orders is overwritten for each item, so afterwards it holds only the
                        // last item's parsed items.
                        this.fragment.orders = new ArrayList();
                        JSONArray items = item.optJSONArray("items");
                        if(items != null) {
                            this.fragment.orders = (List)this.fragment.gson.fromJson(items.toString(), new SearchItemsTypeToken(this).getType());
                            row.put("items", this.fragment.orders);
                        }

                        row.put("refund_message", refundMessage);
                        row.put("refund_status", refundStatus);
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
                    }
                }

                // pageNum is treated as the last page and kept in offset. With pageNum 3, pages 1
                // and 2 keep BOTH, and at page 3 the mode becomes Mode.PULL_FROM_START.
                this.fragment.offset = Integer.parseInt(response.get("pageNum").toString());
                if(this.fragment.offset <= this.fragment.page) {
                    this.fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                }

                System.out.println("----refund orderList:----" + String.valueOf(this.fragment.dataList));
                this.fragment.keyword = "refund";
                // The adapter is created only on a rebuild, with keyword "refund", and the append
                // path needs this instance to exist.
                this.fragment.listAdapter = new OrderGoodsAdapter(this.fragment.getActivity(), this.fragment.dataList, this.fragment.keyword);
                this.fragment.listView.setAdapter(this.fragment.listAdapter);
                // The item-click and pull handlers are reinstalled with each rebuild, and
                // SearchPullToRefreshListener restarts from page 1 on pull-down.
                this.fragment.listView.setOnItemClickListener(new RefundSearchItemClickListener(this));
                this.fragment.listView.setOnRefreshListener(new SearchPullToRefreshListener(this));
                this.fragment.needRefresh = false;
            }
            else if(response.toString().length() != 0
                    && response.getJSONArray("list").length() != 0) {
                // This branch is reached when needRefresh is false and the reply's list is
                // non-empty; a missing list throws in the condition and ends in the catch. offset
                // and mode are updated before the rows, so they stand even if a row later fails.
                this.fragment.offset = Integer.parseInt(response.get("pageNum").toString());
                if(this.fragment.offset <= this.fragment.page) {
                    this.fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // Rows are appended to the existing dataList after those of earlier pages.
                JSONArray list = response.getJSONArray("list");
                if(list != null) {
                    int index = 0;
                    while(index < list.length()) {
                        HashMap row = new HashMap();
                        JSONObject item = (JSONObject)list.get(index);
                        String refundMessage = item.optString("refund_message");
                        String refundStatus = item.optString("refund_status");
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
                            this.fragment.orders = (List)this.fragment.gson.fromJson(items.toString(), new SearchMoreItemsTypeToken(this).getType());
                            row.put("items", this.fragment.orders);
                        }

                        row.put("refund_message", refundMessage);
                        row.put("refund_status", refundStatus);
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

                // listAdapter comes from an earlier rebuild, and setOrders followed by
                // notifyDataSetChanged redraws it with the grown list.
                this.fragment.listAdapter.setOrders(this.fragment.dataList);
                this.fragment.listAdapter.notifyDataSetChanged();
                // After any appended page, pulls go to the B listener.
                this.fragment.listView.setOnItemClickListener(new RefundSearchItemClickListener(this));
                this.fragment.listView.setOnRefreshListener(new SearchPullToRefreshListenerB(this));
            }
            else {
                // An empty later page keeps the rows shown so far and stops further pull-up loads.
                this.fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        catch(Exception e) {
            // A failure only prints the trace. Rows already added stay in dataList, and the
            // adapter is not told about them.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // Volley delivers the reply here, and all the work, including exception handling, happens
        // in handleSearchSuccess.
        this.handleSearchSuccess(response);
    }
}
