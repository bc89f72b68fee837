/*
 * Handles a Volley JSON reply for one page of yesterday's revenue orders and turns each order into
 * a row map appended to RevenueByYesterdayActivity.dataList. When activity.hasMore is true, the
 * first-page branch builds and sets a new TodayRevenueAdapter and then clears the flag. Later
 * replies append and hand the grown dataList to the existing adapter. Both branches store
 * total_page_num in totalPages and install a RevenueYesterdayPullListener, which compares
 * totalPages with pageNum before loading more.
 */
package com.talmerix.cloudmall.openshop;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talmerix.cloudmall.adapter.TodayRevenueAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class RevenueYesterdayResponse implements Response.Listener {
    /**
     * This activity holds the paging fields (hasMore, pageNum, totalPages, dataList, orders,
     * adapter, listView) that this handler and its pull listener share.
     */
    final RevenueByYesterdayActivity activity;

    RevenueYesterdayResponse(RevenueByYesterdayActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        // Placed before the try, so the dialog closes even when parsing throws.
        activity.dismissProgressDialog();
        try {
            activity.dismissProgressDialog();
            activity.listView.onRefreshComplete();
            // Reset on every reply; only reaching the last page narrows the mode below.
            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            if (activity.hasMore) {
                if (response.toString().length() != 0) {
                    // An error reply shows its message and returns with hasMore still true, so the
                    // next reply is again handled as a first page.
                    if (response.getString("result").equals("1")) {
                        Toast.makeText(activity.context, response.getString("message"), 1500).show();
                        return;
                    } else {
                        JSONArray orderArray = response.getJSONArray("list");
                        for (int i = 0; i < orderArray.length(); i++) {
                            Map<String, Object> map = new HashMap<String, Object>();

                            // A missing key or a non-object element throws, and the catch ends the
                            // reply with the rows added so far left in dataList.
                            JSONObject itemObject = (JSONObject) orderArray.get(i);
                            String order_id = itemObject.getString("order_id");
                            String paymentName = itemObject.getString("payment_name");
                            String total_num = itemObject.getString("nums");
                            String status = itemObject.getString("order_status");
                            // First-page rows take prices_paid from actual_pay, as the later-page
                            // branch does.
                            String prices_paid = itemObject.getString("actual_pay");

                            activity.orders = new ArrayList<OrderData>();
                            JSONArray itemsArray = itemObject.getJSONArray("product_item");

                            // The TypeToken subclass keeps List<OrderData> at runtime for Gson,
                            // and each row's items entry holds that order's parsed product_item
                            // list.
                            activity.orders = activity.gson.fromJson(itemsArray.toString(), new RevenueYesterdayItemsType(this).getType());


                            map.put("order_id", order_id);
                            map.put("payment_name", paymentName);
                            map.put("total_num", total_num);
                            map.put("status", status);
                            map.put("prices_paid", prices_paid);
                            map.put("items", activity.orders);


                            activity.dataList.add(map);
                            Log.i("2222", total_num);

                        }
                        // parseInt of the string form accepts a number or a numeric string;
                        // anything else throws into the catch before the adapter is built.
                        activity.totalPages = Integer.parseInt(response.get("total_page_num").toString());
                        // Example: totalPages 3 with pageNum 3 sets Mode.PULL_FROM_START. With pageNum 2 the
                        // mode stays BOTH.
                        if (activity.totalPages <= activity.pageNum) {
                            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // Each first page gets a new adapter over the current dataList.
                        activity.adapter = new TodayRevenueAdapter(activity.context,activity.dataList);
                        activity.listView.setAdapter(activity.adapter);
                        activity.listView.setOnRefreshListener(new RevenueYesterdayPullListener(this));
                    }
                } else {
                    Log.i("2222", response.getJSONArray("list") + "");
                }
                // Cleared only after a first page without an exception or early return, so later
                // replies append.
                activity.hasMore=false;
            } else {

                if (response.toString().length() != 0) {
                    if (response.getString("result").equals("1")) {
                        // Here an error reply only shows its message; nothing else changes.
                        Toast.makeText(activity.context, response.getString("message"), 1500).show();
                    } else {
                        JSONArray orderArray = response.getJSONArray("list");
                        for (int i = 0; i < orderArray.length(); i++) {
                            Map<String, Object> map = new HashMap<String, Object>();

                            JSONObject itemObject = (JSONObject) orderArray.get(i);
                            String order_id = itemObject.getString("order_id");
                            String paymentName = itemObject.getString("payment_name");
                            String total_num = itemObject.getString("nums");
                            String status = itemObject.getString("order_status");
                            String prices_paid = itemObject.getString("actual_pay");

                            activity.orders = new ArrayList<OrderData>();
                            JSONArray itemsArray = itemObject.getJSONArray("product_item");

                            // Unlike the first-page branch, the Type for Gson here comes from
                            // OrderListTypeToken, constructed with this handler.
                            activity.orders = activity.gson.fromJson(itemsArray.toString(), new OrderListTypeToken(this).getType());


                            map.put("order_id", order_id);
                            map.put("payment_name", paymentName);
                            map.put("total_num", total_num);
                            map.put("status", status);
                            map.put("prices_paid", prices_paid);
                            map.put("items", activity.orders);

                            activity.dataList.add(map);

                            Log.i("2222", total_num);

                        }
                        activity.totalPages = Integer.parseInt(response.get("total_page_num").toString());
                        if (activity.totalPages <= activity.pageNum) {
                            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // The existing adapter receives the grown dataList and is notified.
                        activity.adapter.setOrders(activity.dataList);
                        activity.adapter.notifyDataSetChanged();
                        // Both branches install the same listener class, so its pull-down and
                        // pull-up steps do not depend on which page arrived last.
                        activity.listView.setOnRefreshListener(new RevenueYesterdayPullListener(this));

                    }
                } else {
                    Log.i("2222", response.getJSONArray("list") + "");
                }
            }
        } catch (Exception e) {
            // Only prints the error; the pull animation was already ended at the top of the
            // method.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast is outside the try, so a reply that is not a JSONObject throws
        // ClassCastException here.
        handleResponse((JSONObject)response);
    }
}
