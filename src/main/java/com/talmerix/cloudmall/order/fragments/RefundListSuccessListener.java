/*
 * Parses a refund list response into rows of string fields and shows them in the fragment's list,
 * either replacing the list or appending to it. When needRefresh is set, it builds a new dataList,
 * a new OrderGoodsAdapter and one pair of item and refresh listeners, then clears needRefresh.
 * Otherwise it adds rows to dataList, notifies the existing adapter and swaps in a second pair of
 * listeners. Both paths read pageNum into offset and compare it with page to decide whether
 * pull-up loading stays enabled.
 */
package com.talmerix.cloudmall.order.fragments;

import android.util.Log;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talmerix.cloudmall.order.adapter.OrderGoodsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class RefundListSuccessListener implements Response.Listener {

    /**
     * This is the fragment whose list, paging fields and adapter this handler updates. The item
     * and refresh listeners it creates reach the fragment through it.
     */
    final PriceFragment fragment;

    RefundListSuccessListener(PriceFragment fragment) {
        this.fragment = fragment;
    }

    public void handleRefundList(JSONObject response) {
        System.out.println((new StringBuilder("-----退款列表:-----")).append(response).toString());
        try {
            // These steps run before any parsing, so tabType becomes 1 and the dialog and refresh
            // state end even when the response fails to parse.
            fragment.tabType = 1;
            fragment.dismissDialog();
            fragment.listView.onRefreshComplete();
            // Mode BOTH enables pull-up again; it is narrowed to PULL_FROM_START below once offset
            // shows no further page.
            fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
            if(fragment.needRefresh) {
                // A new list replaces the old one, so rows from earlier pages are dropped on a
                // refresh.
                fragment.dataList = new ArrayList();
                if(response.toString().length() == 0)
                {
                    Log.i("2222", (new StringBuilder("")).append(response.getJSONArray("list")).toString());
                }

                else{

                    // getJSONArray throws when list is missing or is not an array. That lands in
                    // the catch with needRefresh still true, so the next response rebuilds again.
                    JSONArray list = response.getJSONArray("list");
                    if(list != null) {
                        for(int i = 0; i < list.length(); i++) {
                            Map row = new HashMap();
                            JSONObject item = (JSONObject)list.get(i);

                            // optString yields an empty string for a missing field, so each row
                            // holds all twelve keys and the item listeners can call toString on
                            // refund_id and order_id.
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
                            String code = item.optString("code");
                            String orderId = item.optString("order_id");
                            fragment.orders = new ArrayList();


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
                            row.put("code", code);
                            row.put("order_id", orderId);
                            fragment.dataList.add(row);
                        }
                    }
                    //读取服务器返回的页数
                    fragment.offset = Integer.parseInt(response.get("pageNum").toString());
                    // pageNum is parsed into offset. With pageNum 3, page 1 keeps pull-up on,
                    // while page 3 switches to PULL_FROM_START. A pageNum that is not an integer
                    // throws NumberFormatException into the catch.
                    if(fragment.offset <= fragment.page)
                        fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    System.out.println((new StringBuilder("----price orderList:----")).append(fragment.dataList).toString());
                    fragment.keyword = "price";
                    // The adapter and both listeners are recreated on each refresh with keyword
                    // price, while the append path reuses this adapter.
                    fragment.listAdapter = new OrderGoodsAdapter(fragment.getActivity(), fragment.dataList, fragment.keyword);
                    fragment.listView.setAdapter(fragment.listAdapter);
                    fragment.listView.setOnItemClickListener(new RefundListItemClickListener(this));
                    fragment.listView.setOnRefreshListener(new RefundListRefreshListener(this));
                }

                // This is cleared after the rebuild, so later responses append until something
                // sets it again.
                fragment.needRefresh = false;
            } else if(response.toString().length() != 0  && response.getJSONArray("list").length() != 0){
                // The append path runs only when list is non-empty. An empty page changes neither
                // offset nor the listeners and leaves the mode at BOTH.
                fragment.offset = Integer.parseInt(response.get("pageNum").toString());
                if(fragment.offset <= fragment.page)
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                JSONArray list = response.getJSONArray("list");
                if(list != null) {
                    for(int i = 0; i < list.length(); i++) {
                        Map row = new HashMap();
                        JSONObject item = (JSONObject)list.get(i);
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
                        fragment.orders = new ArrayList();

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
                        fragment.dataList.add(row);
                    }
                }

                System.out.println((new StringBuilder("----price orderList:----")).append(fragment.dataList).toString());
                fragment.keyword = "price";
                // setOrders hands the grown dataList to the adapter built by an earlier refresh;
                // if no adapter exists yet, the null throws into the catch.
                fragment.listAdapter.setOrders(fragment.dataList);
                fragment.listAdapter.notifyDataSetChanged();
                fragment.listView.setOnItemClickListener(new RefundListMoreItemClickListener(this));
                fragment.listView.setOnRefreshListener(new RefundListMoreRefreshListener(this));
            }
        }
        catch(Exception exception) {
            // Failures are printed; the tabType, dialog and refresh changes made above
            // remain, and the adapter is given the current dataList.
            exception.printStackTrace();
            if(fragment.listAdapter != null) {
                fragment.listAdapter.setOrders(fragment.dataList);
                fragment.listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Volley passes the response as an Object. It is cast to JSONObject, so the request must
     * deliver JSON objects.
     */
    public void onResponse(Object response) {
        handleRefundList((JSONObject)response);
    }
}
