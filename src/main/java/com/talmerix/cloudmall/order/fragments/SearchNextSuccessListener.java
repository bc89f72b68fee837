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
    final PriceFragment fragment;

    SearchNextSuccessListener(PriceFragment pricefragment) {
        fragment = pricefragment;
    }

    /**
     * Runs for every search response. The refresh state, the dialog and tabType 2 are set before
     * the result is checked, so they change even for a failed search.
     */
    public void handleSearchResult(JSONObject obj) {
        System.out.println((new StringBuilder("----PriceFragment:SearchNextSuccessListener()----")).append(obj.toString()).toString());
        LogUtils.log(obj.toString());
        fragment.listView.onRefreshComplete();
        fragment.dismissDialog();
        fragment.tabType = 2;
        // Only result "0" fills the list; "1" shows a toast, and any other value leaves the list
        // as it was.
        if(obj.has("result") && "0".equals(obj.optString("result")))
            try {
                // Both pull directions are re-enabled on each success; the pageNum check below may
                // narrow this again.
                fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                // needRefresh marks a new search: the list and adapter are rebuilt and first-page
                // listeners installed. Otherwise the page is appended to the existing adapter.
                if(fragment.needRefresh) {
                    fragment.dataList = new ArrayList();
                    // getJSONArray throws when "list" is absent, which sends the whole response to
                    // the catch below. An empty list hides the list view.
                    if(obj.toString().length() == 0 || obj.getJSONArray("list").length() == 0)
                    {
                        fragment.listView.setVisibility(View.GONE);
                    }

                    // Items are added before pageNum is parsed. If pageNum is missing or not an
                    // integer, dataList is already filled but the adapter and listeners stay
                    // unchanged.
                    JSONArray jsonarray = obj.optJSONArray("list");
                    if(jsonarray != null) {
                        for(int i = 0; i < jsonarray.length(); i++) {
                            // optString stores an empty string for absent fields, so every map
                            // holds the keys the click listeners read with toString.
                            Map map = new HashMap();
                            JSONObject jsonobject = (JSONObject)jsonarray.get(i);

                            String s8 = jsonobject.optString("refund_status");
                            String s6 = jsonobject.optString("refund_message");
                            String s7 = jsonobject.optString("refund_id");
                            String s2 = jsonobject.optString("num");
                            String s9 = jsonobject.optString("price");
                            String s11 = jsonobject.optString("refund_status_text");
                            String s = jsonobject.optString("name");
                            String s1 = jsonobject.optString("setmeal");
                            String s3 = jsonobject.optString("actual_pay");
                            String s4 = jsonobject.optString("pic");
                            String s10 = jsonobject.optString("order_id");
                            fragment.orders = new ArrayList();


                            map.put("refund_status", s8);
                            map.put("refund_message", s6);
                            map.put("refund_id", s7);
                            map.put("num", s2);
                            map.put("price", s9);
                            map.put("refund_status_text", s11);
                            map.put("name", s);
                            map.put("setmeal", s1);
                            map.put("actual_pay", s3);
                            map.put("pic", s4);
                            map.put("order_id", s10);
                            map.put("code", jsonobject.optString("code"));
                            fragment.dataList.add(map);
                        }
                    }
                    //读取服务器返回的页数
                    fragment.offset = Integer.parseInt(obj.get("pageNum").toString());
                    // offset holds the server's page count. Pull-up loads more only while offset >
                    // page: with pageNum 3 on page 3, the mode changes away from BOTH and loading
                    // stops.
                    if(fragment.offset <= fragment.page)
                        fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    System.out.println((new StringBuilder("----price orderList:----")).append(fragment.dataList).toString());
                    fragment.keyword = "price";
                    // A new adapter is needed because dataList was replaced above.
                    fragment.listAdapter = new OrderGoodsAdapter(fragment.getActivity(), fragment.dataList, fragment.keyword);
                    fragment.listView.setAdapter(fragment.listAdapter);
                    fragment.listView.setOnItemClickListener(new FirstPageItemClickListener(this));
                    fragment.listView.setOnRefreshListener(new FirstPageRefreshListener(this));
                    // Cleared so the next page request takes the append branch.
                    fragment.needRefresh = false;
                } else{
                    // The page count is read first here, so a missing or non-integer pageNum drops
                    // this whole page.
                    fragment.offset = Integer.parseInt(obj.get("pageNum").toString());
                    if(fragment.offset <= fragment.page)
                        fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    JSONArray jsonarray = obj.getJSONArray("list");
                    if(jsonarray != null) {
                        for(int i = 0; i < jsonarray.length(); i++) {
                            Map map = new HashMap();
                            JSONObject jsonobject = (JSONObject)jsonarray.get(i);
                            String s8 = jsonobject.optString("refund_status");
                            String s6 = jsonobject.optString("refund_message");
                            String s7 = jsonobject.optString("refund_id");
                            String s2 = jsonobject.optString("num");
                            String s9 = jsonobject.optString("price");
                            String s11 = jsonobject.optString("refund_status_text");
                            String s = jsonobject.optString("name");
                            String s1 = jsonobject.optString("setmeal");
                            String s3 = jsonobject.optString("actual_pay");
                            String s4 = jsonobject.optString("pic");
                            String s10 = jsonobject.optString("order_id");
                            fragment.orders = new ArrayList();

                            map.put("refund_status", s8);
                            map.put("refund_message", s6);
                            map.put("refund_id", s7);
                            map.put("num", s2);
                            map.put("price", s9);
                            map.put("refund_status_text", s11);
                            map.put("name", s);
                            map.put("setmeal", s1);
                            map.put("actual_pay", s3);
                            map.put("pic", s4);
                            map.put("order_id", s10);
                            map.put("code", jsonobject.optString("code"));
                            fragment.dataList.add(map);
                        }
                    }

                    System.out.println((new StringBuilder("----price orderList:----")).append(fragment.dataList).toString());
                    fragment.keyword = "price";
                    // The adapter gets the same dataList that was just extended, then redraws.
                    fragment.listAdapter.setOrders(fragment.dataList);
                    fragment.listAdapter.notifyDataSetChanged();
                    // Later pages install the NextPage listeners, which act like the FirstPage
                    // ones.
                    fragment.listView.setOnItemClickListener(new NextPageItemClickListener(this));
                    fragment.listView.setOnRefreshListener(new NextPageRefreshListener(this));
                }
            }
            catch(Exception exception) {
                // Parse and cast failures are only printed; the list keeps whatever was added
                // before the failure.
                exception.printStackTrace();
            }
        else
        if(obj.has("result") && "1".equals(obj.optString("result")))
            ToastUtils.show(fragment.getActivity(), obj.optString("result"));
    }

    /**
     * Volley hands over the response as Object; anything other than a JSONObject fails this cast.
     */
    public void onResponse(Object obj) {
        handleSearchResult((JSONObject)obj);
    }
}
