/*
 * Volley success handler for NotPayFragment's search request. On result "0" it either rebuilds the
 * list when keepSearchType is set, or appends the parsed page to the existing adapter. In both
 * cases pageNum goes into offset and is compared with page to switch off pull-up after the last
 * page. It then rebuilds pids from every product of all loaded orders. The listeners it installs
 * read and change page, offset, keepSearchType and orders, so these fields are shared state
 * between them.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.talmerix.cloudmall.order.adapter.OrderListAdapter;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.vo.OrderDetailProductVo;
import com.talmerix.cloudmall.vo.WaitDeliveryVo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResponseListener3
        implements com.android.volley.Response.Listener<JSONObject> {

    final NotPayFragment fragment;

    SearchResponseListener3(NotPayFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 拿到搜索结果
     */
    public void handleSearchResult(JSONObject response) {
        // The raw response is both printed and passed to LogUtils before any parsing.
        System.out.println("----search:SearchNextSuccessListener()----"
                + response.toString());
        LogUtils.log(response.toString());

        try {
            // tabType 2 records that this handler produced the list; NotPayResponseListener sets
            // 1.
            this.fragment.tabType = 2;
            // Spinner and dialog end before parsing, so a non-zero result or a failure still stops
            // the loading state.
            this.fragment.orderListView.onRefreshComplete();
            this.fragment.dismissDialog();
            if (response.has("result") && "0".equals(response.getString("result"))) {

                try {
                    if (response.has("result") && "0".equals(response.getString("result"))) {
                        // 解析响应数据，并更新适配器，显示结果
                        this.fragment.orderListView.setMode(Mode.BOTH);

                        // keepSearchType is true after the confirm listeners,
                        // SearchEditorActionListener4 and pull-down, all of which also reset page
                        // to 1 and offset to 0.
                        if (this.fragment.keepSearchType) {
                            /**
                             * 解析页码值。
                             */
                            try {
                                // A missing or non-numeric pageNum is only logged, leaving offset
                                // at the 0 the callers set, so 0 <= page disables pull-up.
                                this.fragment.offset = Integer.parseInt(response.get("pageNum").toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // When no page remains past the current one, the mode switches to Mode.PULL_FROM_START.
                            // For example, pageNum 3 on page 3 switches.
                            if (this.fragment.offset <= this.fragment.page) {
                                this.fragment.orderListView.setMode(Mode.PULL_FROM_START);
                            }

                            this.fragment.orders = OrderJsonParser
                                    .parseWaitDeliveries(response);
                            this.fragment.pendingText = "not_pay";
                            // A new adapter is built on each fresh search; later pages reuse it
                            // through setOrders.
                            this.fragment.searchTypeAdapter = new OrderListAdapter(this.fragment
                                    .getActivity(), this.fragment.orders, this.fragment.pendingText);
                            this.fragment.orderListView.setAdapter(this.fragment.searchTypeAdapter);

                            // The listeners get this handler as owner so they act on the same
                            // NotPayFragment.
                            this.fragment.orderListView
                                    .setOnItemClickListener(new SearchItemClickListener2(this));
                            this.fragment.orderListView.setOnRefreshListener(new PullRefreshListener2(this));

                            // Cleared so pull-up responses take the append branch until a new
                            // search sets it again.
                            this.fragment.keepSearchType = false;
                        } else {

                            try {
                                // An empty or missing "list" keeps the list view shown and returns
                                // before offset is updated.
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
                                this.fragment.offset = Integer.parseInt(response.get("pageNum").toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (this.fragment.offset <= this.fragment.page) {
                                this.fragment.orderListView.setMode(Mode.PULL_FROM_START);
                            }
                            ArrayList<WaitDeliveryVo> waits = OrderJsonParser
                                    .parseWaitDeliveries(response);
                            // Appending keeps earlier orders at their indexes, so
                            // SearchItemClickListener2's position - 1 still finds them.
                            this.fragment.orders.addAll(waits);
                            this.fragment.pendingText = "wait_delinot_payery";
                            // The existing adapter is refreshed in place, so it must already exist
                            // from a fresh search.
                            this.fragment.searchTypeAdapter.setOrders(this.fragment.orders);
                            this.fragment.searchTypeAdapter.notifyDataSetChanged();
                            this.fragment.orderListView
                                    .setOnItemClickListener(new SearchItemClickListener2(this));
                            // SecondPullRefreshListener behaves like PullRefreshListener2: restart
                            // on pull-down, next page on pull-up.
                            this.fragment.orderListView.setOnRefreshListener(new SecondPullRefreshListener(this));
                        }

                        // pids is rebuilt from all loaded orders in list order; for example, two
                        // orders with 2 and 3 products give 5 pids.
                        this.fragment.pids.clear();
                        for (int i = 0; i < this.fragment.orders.size(); i++) {
                            for (int j = 0; j < this.fragment.orders.get(i).getDetailProductVos().size(); j++) {
                                this.fragment.pids.add(((OrderDetailProductVo) this.fragment.orders.get(i)
                                        .getDetailProductVos().get(j)).getPid());
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A non-zero result, "1" included, changes nothing beyond the loading state
                // already ended above.
                if (response.has("result")) {
                    if ("1".equals(response.getString("result"))) {
                    }
                }
            }
        } catch (JSONException e) {
            // A getString failure on "result" is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSearchResult(response);
    }
}
