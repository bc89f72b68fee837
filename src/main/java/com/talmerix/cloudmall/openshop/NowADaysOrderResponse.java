/*
 * Turns a Volley JSON reply for one page of orders into row maps that are appended to
 * NowADaysOrderActivity.dataList, then refreshes the adapter and the pull-to-refresh state.
 * activity.hasMore picks the branch: when true, as a pull down leaves it, the reply is handled as
 * a first page and the flag is then cleared, so later replies go to the append branch. Each order
 * becomes a HashMap of string fields plus an "items" list that Gson parses from product_item.
 * total_page_num is stored as lastPage, which the pull listeners installed here compare with
 * pageIndex to decide whether a pull-up fetches another page.
 */
package com.talmerix.cloudmall.openshop;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class NowADaysOrderResponse implements Response.Listener {
    /**
     * Holds the shared paging state (hasMore, pageIndex, lastPage, dataList, orderList, adapter,
     * listView), which this handler and the pull listeners it creates both read and write.
     */
    final NowADaysOrderActivity activity;

    NowADaysOrderResponse(NowADaysOrderActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        // Runs before the try, so the dialog closes even when parsing throws.
        activity.dismissProgressDialog();
        try {
            activity.dismissProgressDialog();
            // Ends any running pull animation before parsing, so it also stops when an error reply
            // returns early.
            activity.listView.onRefreshComplete();
            if (activity.hasMore) {
                // Only the first-page branch restores both pull directions; the append branch
                // keeps whatever mode the previous reply left.
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                if (response.toString().length() != 0) {
                    // A result of "1" marks an error reply. Its message is shown and the method
                    // returns, which skips the hasMore reset and the final notifyDataSetChanged,
                    // so the next reply is again handled as a first page.
                    if (response.getString("result").equals("1")) {
                        Toast.makeText(activity.context, response.getString("message"), 1500).show();
                        return;
                    } else {
                        JSONArray orderArray = response.getJSONArray("list");
                        Log.i("2222", orderArray + "");
                        for (int i = 0; i < orderArray.length(); i++) {
                            Map<String, Object> map = new HashMap<String, Object>();

                            // Each element must be a JSON object with the required keys. Otherwise
                            // the cast or getString throws, and the catch ends the reply with the
                            // rows added so far still in dataList.
                            JSONObject itemObject = (JSONObject) orderArray.get(i);
                            // The local names do not match their JSON keys, but the values still
                            // land under map keys matching their source: payment_name goes to
                            // payment_name, status to status and order_status to orderStatus.
                            String order_id = itemObject.getString("order_id");
                            String order_status = itemObject.getString("payment_name");
                            String total_num = itemObject.getString("nums");
                            String paymentName = itemObject.getString("status");
                            String status = itemObject.getString("order_status");
                            String prices_paid = itemObject.getString("actual_pay");
                            String logistics = "",invoice_num="";
                            // invoice_no is read only when logistics_lowercase exists, and it must
                            // exist then; if logistics_lowercase is absent, both stay "".
                            if (itemObject.has("logistics_lowercase")) {
                                logistics = itemObject.getString("logistics_lowercase");
                                invoice_num = itemObject.getString("invoice_no");
                            }
                            // islock is optional, defaults to "" and is stored under the isLock
                            // key.
                            String isLock="";
                            if(itemObject.has("islock")){
                                isLock = itemObject.getString("islock");
                            }

                            activity.orderList = new ArrayList<OrderData>();
                            JSONArray itemsArray = itemObject.getJSONArray("product_item");
                            // The TypeToken subclass keeps List<OrderData> at runtime so Gson
                            // builds OrderData elements. Each map holds its own parsed list, and
                            // activity.orderList ends up pointing at the last order's list.
                            activity.orderList = activity.gson.fromJson(itemsArray.toString(), new NowADaysRefreshItemsType(this).getType());

                            map.put("order_id", order_id);
                            map.put("payment_name", order_status);
                            map.put("total_num", total_num);
                            map.put("status", paymentName);
                            map.put("prices_paid", prices_paid);
                            map.put("orderStatus",status);
                            map.put("logistics_lowercase",logistics);
                            map.put("invoice_no",invoice_num);
                            map.put("isLock",isLock);
                            map.put("items", activity.orderList);


                            // Rows are appended, so a pull down has to replace dataList before
                            // page 1 is loaded again.
                            activity.dataList.add(map);
                            Log.i("2222", total_num);

                        }
                        // Taking toString before parseInt accepts total_page_num as either a
                        // number or a numeric string; any other value throws into the catch.
                        activity.lastPage = Integer.parseInt(response.get("total_page_num").toString());
                        Log.i("2222222", activity.lastPage + "");
                        // Example: total_page_num 3 with pageIndex 3 switches to Mode.PULL_FROM_START, while
                        // pageIndex 2 keeps BOTH.
                        if (activity.lastPage <= activity.pageIndex) {
                            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        activity.adapter.setOrders(activity.dataList);
                        activity.adapter.notifyDataSetChanged();
                        // A new listener is installed after every successful first page, and it
                        // reaches the activity through this handler.
                        activity.listView.setOnRefreshListener(new NowADaysPullListener(this));
                    }
                }
                activity.listView.onRefreshComplete();
                // Cleared once the first-page branch has run, so the next reply takes the append
                // branch.
                activity.hasMore=false;
            } else {

                // Append branch: rows are added to the existing dataList, and the mode is not
                // reset to BOTH here, so PULL_FROM_START stays once the last page has been
                // reached.
                if (response.toString().length() != 0) {
                    if (response.getString("result").equals("1")) {
                        Toast.makeText(activity.context, response.getString("message"), 1500).show();
                        return;
                    } else {
                        JSONArray orderArray = response.getJSONArray("list");
                        for (int i = 0; i < orderArray.length(); i++) {
                            Map<String, Object> map = new HashMap<String, Object>();

                            JSONObject itemObject = (JSONObject) orderArray.get(i);
                            String order_id = itemObject.getString("order_id");
                            String paymentName = itemObject.getString("payment_name");
                            String total_num = itemObject.getString("nums");
                            String status = itemObject.getString("status");
                            String order_status = itemObject.getString("order_status");
                            String prices_paid = itemObject.getString("actual_pay");
                            String logistics = "",invoice_num="";
                            if (itemObject.has("logistics_lowercase")) {
                                logistics = itemObject.getString("logistics_lowercase");
                                invoice_num = itemObject.getString("invoice_no");
                            }
                            String isLock="";
                            if(itemObject.has("islock")){
                                isLock = itemObject.getString("islock");
                            }

                            activity.orderList = new ArrayList<OrderData>();
                            JSONArray itemsArray = itemObject.getJSONArray("product_item");
                            // Parsed the same way as on the first page, but with its own TypeToken
                            // subclass.
                            activity.orderList = activity.gson.fromJson(itemsArray.toString(), new NowADaysAppendItemsType(this).getType());

                            map.put("order_id", order_id);
                            map.put("payment_name", paymentName);
                            map.put("total_num", total_num);
                            map.put("status", status);
                            map.put("prices_paid", prices_paid);
                            map.put("orderStatus",order_status);
                            map.put("items", activity.orderList);
                            map.put("logistics_lowercase",logistics);
                            map.put("invoice_no",invoice_num);
                            map.put("isLock",isLock);

                            activity.dataList.add(map);

                            Log.i("2222", total_num);

                        }
                        activity.lastPage = Integer.parseInt(response.get("total_page_num").toString());
                        if (activity.lastPage <= activity.pageIndex) {
                            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        activity.adapter.setOrders(activity.dataList);
                        activity.adapter.notifyDataSetChanged();
                        activity.listView.onRefreshComplete();
                        // After a later page, NowADaysPullListenerB takes over the callbacks; it
                        // makes the same resets and page steps.
                        activity.listView.setOnRefreshListener(new NowADaysPullListenerB(this));
                        activity.listView.onRefreshComplete();
                    }
                } else {
                    Log.i("2222", response.getJSONArray("list") + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Stops the pull animation on failure as well; the notify below still shows any rows
            // appended before the error.
            activity.listView.onRefreshComplete();
        }
        // Runs after both branches and after a caught error, but not after an error reply that
        // returned early.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes an untyped Object. The cast sits outside the try, so anything other than a
        // JSONObject throws ClassCastException here.
        handleResponse((JSONObject)response);
    }
}
