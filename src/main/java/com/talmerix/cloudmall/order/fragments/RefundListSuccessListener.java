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

/**
 * Handles each refund list response and sets tabType to 1. Unlike the search handler, it has no
 * result check, so every response is parsed.
 */
class RefundListSuccessListener implements Response.Listener {

    final PriceFragment fragment;

    RefundListSuccessListener(PriceFragment pricefragment) {
        fragment = pricefragment;
    }

    public void handleRefundList(JSONObject obj) {
        System.out.println((new StringBuilder("-----退款列表:-----")).append(obj).toString());
        try {
            fragment.tabType = 1;
            fragment.dismissDialog();
            fragment.listView.onRefreshComplete();
            // Both pull directions are re-enabled before parsing; the pageNum check may narrow
            // this again.
            fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
            // needRefresh marks a first page: dataList is replaced, and a new adapter with
            // RefundList listeners is installed.
            if(fragment.needRefresh) {
                fragment.dataList = new ArrayList();
                if(obj.toString().length() == 0)
                {
                    Log.i("2222", (new StringBuilder("")).append(obj.getJSONArray("list")).toString());
                }

                else{

                    // getJSONArray throws when "list" is absent. The catch below then skips the
                    // rest, including the reset of needRefresh.
                    JSONArray jsonarray2 = obj.getJSONArray("list");
                    if(jsonarray2 != null) {
                        for(int i = 0; i < jsonarray2.length(); i++) {
                            Map map1 = new HashMap();
                            JSONObject jsonobject1 = (JSONObject)jsonarray2.get(i);

                            String s26 = jsonobject1.optString("refund_status");
                            String s24 = jsonobject1.optString("refund_message");
                            String s25 = jsonobject1.optString("refund_id");
                            String s20 = jsonobject1.optString("num");
                            String s27 = jsonobject1.optString("price");
                            String s29 = jsonobject1.optString("refund_status_text");
                            String s14 = jsonobject1.optString("name");
                            String s15 = jsonobject1.optString("setmeal");
                            String s21 = jsonobject1.optString("actual_pay");
                            String s22 = jsonobject1.optString("pic");
                            String s23 = jsonobject1.optString("code");
                            String s28 = jsonobject1.optString("order_id");
                            fragment.orders = new ArrayList();


                            map1.put("refund_status", s26);
                            map1.put("refund_message", s24);
                            map1.put("refund_id", s25);
                            map1.put("num", s20);
                            map1.put("price", s27);
                            map1.put("refund_status_text", s29);
                            map1.put("name", s14);
                            map1.put("setmeal", s15);
                            map1.put("actual_pay", s21);
                            map1.put("pic", s22);
                            map1.put("code", s23);
                            map1.put("order_id", s28);
                            fragment.dataList.add(map1);
                        }
                    }
                    //读取服务器返回的页数
                    fragment.offset = Integer.parseInt(obj.get("pageNum").toString());
                    // offset holds the server's pageNum. Pull-up asks for more only while offset >
                    // page, so pageNum 2 allows one more load from page 1.
                    if(fragment.offset <= fragment.page)
                        fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    System.out.println((new StringBuilder("----price orderList:----")).append(fragment.dataList).toString());
                    fragment.keyword = "price";
                    fragment.listAdapter = new OrderGoodsAdapter(fragment.getActivity(), fragment.dataList, fragment.keyword);
                    fragment.listView.setAdapter(fragment.listAdapter);
                    fragment.listView.setOnItemClickListener(new RefundListItemClickListener(this));
                    fragment.listView.setOnRefreshListener(new RefundListRefreshListener(this));
                }

                // Reached whenever nothing above throws, so the next response appends.
                fragment.needRefresh = false;
            } else if(obj.toString().length() != 0  && obj.getJSONArray("list").length() != 0){
                // The page count is read before appending, so a bad pageNum skips this page.
                fragment.offset = Integer.parseInt(obj.get("pageNum").toString());
                if(fragment.offset <= fragment.page)
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                JSONArray jsonarray2 = obj.getJSONArray("list");
                if(jsonarray2 != null) {
                    for(int i = 0; i < jsonarray2.length(); i++) {
                        Map map1 = new HashMap();
                        JSONObject jsonobject1 = (JSONObject)jsonarray2.get(i);
                        String s26 = jsonobject1.optString("refund_status");
                        String s24 = jsonobject1.optString("refund_message");
                        String s25 = jsonobject1.optString("refund_id");
                        String s20 = jsonobject1.optString("num");
                        String s27 = jsonobject1.optString("price");
                        String s29 = jsonobject1.optString("refund_status_text");
                        String s14 = jsonobject1.optString("name");
                        String s15 = jsonobject1.optString("setmeal");
                        String s21 = jsonobject1.optString("actual_pay");
                        String s22 = jsonobject1.optString("pic");
                        String s28 = jsonobject1.optString("order_id");
                        fragment.orders = new ArrayList();

                        map1.put("refund_status", s26);
                        map1.put("refund_message", s24);
                        map1.put("refund_id", s25);
                        map1.put("num", s20);
                        map1.put("price", s27);
                        map1.put("refund_status_text", s29);
                        map1.put("name", s14);
                        map1.put("setmeal", s15);
                        map1.put("actual_pay", s21);
                        map1.put("pic", s22);
                        map1.put("order_id", s28);
                        map1.put("code", jsonobject1.optString("code"));
                        fragment.dataList.add(map1);
                    }
                }

                System.out.println((new StringBuilder("----price orderList:----")).append(fragment.dataList).toString());
                fragment.keyword = "price";
                fragment.listAdapter.setOrders(fragment.dataList);
                fragment.listAdapter.notifyDataSetChanged();
                // Later pages swap in the RefundListMore listeners, which act like the RefundList
                // ones.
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
     * The response arrives as Object and must be a JSONObject for this cast.
     */
    public void onResponse(Object obj) {
        handleRefundList((JSONObject)obj);
    }
}
