/*
 * Handles a search response for the fragment. On every call it ends the refresh state and dialog
 * and marks tabType 2, then parses the list only when result is "0". With needRefresh set, it
 * rebuilds dataList, the adapter and the first-page item and refresh listeners. Otherwise it
 * appends rows to the existing adapter and switches to the next-page listeners. In both cases
 * pageNum is read into offset to turn pull-up loading on or off, and a result of "1" shows a
 * toast.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talmerix.cloudmall.order.adapter.OrderGoodsAdapter;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索请求成功的回调，needRefresh 为 true 时重新建立列表，否则把结果追加到列表
 */
class SearchNextSuccessListener implements Response.Listener {
    /**
     * This field is shared with the four list listeners this class creates, which reach the
     * fragment through it.
     */
    final PriceFragment fragment;

    SearchNextSuccessListener(PriceFragment fragment) {
        this.fragment = fragment;
    }

    public void handleSearchResult(JSONObject response) {
        System.out.println((new StringBuilder("----PriceFragment:SearchNextSuccessListener()----")).append(response.toString()).toString());
        LogUtils.log(response.toString());
        fragment.listView.onRefreshComplete();
        fragment.dismissDialog();
        // These steps run before the result check, so a failed or unparsable result still stops
        // the refresh and closes the dialog.
        fragment.tabType = 2;
        // result is compared as a string, so a numeric 0 in the JSON also matches because
        // optString converts it to "0".
        if(response.has("result") && "0".equals(response.optString("result")))
            try {
                // BOTH re-enables pull-up; it is narrowed below when no further page exists.
                fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                if(fragment.needRefresh) {
                    fragment.dataList = new ArrayList();
                    // An empty list hides the list view. A missing list throws JSONException here,
                    // which the catch only prints, leaving needRefresh true so the next response
                    // rebuilds.
                    if(response.toString().length() == 0 || response.getJSONArray("list").length() == 0)
                    {
                        fragment.listView.setVisibility(View.GONE);
                    }

                    JSONArray list = response.optJSONArray("list");
                    if(list != null) {
                        for(int i = 0; i < list.length(); i++) {
                            Map map = new HashMap();
                            JSONObject item = (JSONObject)list.get(i);

                            // optString gives an empty string for missing fields, so every row
                            // carries the same twelve keys that the item listeners later read.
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


                            map.put("refund_status", refundStatus);
                            map.put("refund_message", refundMessage);
                            map.put("refund_id", refundId);
                            map.put("num", num);
                            map.put("price", price);
                            map.put("refund_status_text", refundStatusText);
                            map.put("name", name);
                            map.put("setmeal", setmeal);
                            map.put("actual_pay", actualPay);
                            map.put("pic", pic);
                            map.put("order_id", orderId);
                            map.put("code", item.optString("code"));
                            fragment.dataList.add(map);
                        }
                    }
                    //读取服务器返回的页数
                    fragment.offset = Integer.parseInt(response.get("pageNum").toString());
                    // For example, pageNum 3 at page 1 keeps BOTH so pull-up can load page 2. Once
                    // page reaches 3, the mode becomes PULL_FROM_START and pull-up is off.
                    if(fragment.offset <= fragment.page)
                        fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    System.out.println((new StringBuilder("----price orderList:----")).append(fragment.dataList).toString());
                    fragment.keyword = "price";
                    // A new OrderGoodsAdapter over the new dataList, with keyword price, replaces
                    // any earlier adapter on each rebuild.
                    fragment.listAdapter = new OrderGoodsAdapter(fragment.getActivity(), fragment.dataList, fragment.keyword);
                    fragment.listView.setAdapter(fragment.listAdapter);
                    fragment.listView.setOnItemClickListener(new FirstPageItemClickListener(this));
                    fragment.listView.setOnRefreshListener(new FirstPageRefreshListener(this));
                    // This is cleared last, so it stays true if anything above throws.
                    fragment.needRefresh = false;
                } else{
                    // The append path runs for any result "0" response, even with an empty list,
                    // and updates offset before reading rows.
                    fragment.offset = Integer.parseInt(response.get("pageNum").toString());
                    if(fragment.offset <= fragment.page)
                        fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    // getJSONArray is used here, so a missing list throws into the catch after
                    // offset has already been updated.
                    JSONArray list = response.getJSONArray("list");
                    if(list != null) {
                        for(int i = 0; i < list.length(); i++) {
                            Map map = new HashMap();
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

                            map.put("refund_status", refundStatus);
                            map.put("refund_message", refundMessage);
                            map.put("refund_id", refundId);
                            map.put("num", num);
                            map.put("price", price);
                            map.put("refund_status_text", refundStatusText);
                            map.put("name", name);
                            map.put("setmeal", setmeal);
                            map.put("actual_pay", actualPay);
                            map.put("pic", pic);
                            map.put("order_id", orderId);
                            map.put("code", item.optString("code"));
                            fragment.dataList.add(map);
                        }
                    }

                    System.out.println((new StringBuilder("----price orderList:----")).append(fragment.dataList).toString());
                    fragment.keyword = "price";
                    // The adapter from the last rebuild receives the grown dataList; if none was
                    // built yet, the null throws into the catch.
                    fragment.listAdapter.setOrders(fragment.dataList);
                    fragment.listAdapter.notifyDataSetChanged();
                    // The item and refresh listeners are replaced on each appended page with the
                    // next-page variants.
                    fragment.listView.setOnItemClickListener(new NextPageItemClickListener(this));
                    fragment.listView.setOnRefreshListener(new NextPageRefreshListener(this));
                }
            }
            catch(Exception exception) {
                // Errors are only printed; rows already added stay in dataList without the adapter
                // being notified.
                exception.printStackTrace();
            }
        else
        if(response.has("result") && "1".equals(response.optString("result")))
            ToastUtils.show(fragment.getActivity(), response.optString("result"));
    }

    /**
     * Volley delivers the response as an Object; the cast needs a request that yields a
     * JSONObject.
     */
    public void onResponse(Object response) {
        handleSearchResult((JSONObject)response);
    }
}
