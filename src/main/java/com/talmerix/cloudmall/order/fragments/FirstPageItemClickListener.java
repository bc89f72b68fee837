/*
 * SearchNextSuccessListener installs this after it rebuilds the search list. A tapped row opens
 * RefundAndPriceDetail with TYPE set to price and the row's refund and order ids.
 */
package com.talmerix.cloudmall.order.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.RefundAndPriceDetail;

/**
 * 搜索结果列表的item点击事件，打开详情页
 */
class FirstPageItemClickListener implements AdapterView.OnItemClickListener {

    final SearchNextSuccessListener listener;

    FirstPageItemClickListener(SearchNextSuccessListener listener) {
        this.listener = listener;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(listener.fragment.getActivity(), RefundAndPriceDetail.class);
        intent.putExtra("TYPE", "price");
        // The list position is one past the dataList index, so the row at position 1 reads element
        // 0. The success handlers store ids with optString, so a missing id arrives as an empty
        // string.
        intent.putExtra("refund_id", listener.fragment.dataList.get(position-1).get("refund_id").toString());
        intent.putExtra("order_id", listener.fragment.dataList.get(position-1).get("order_id").toString());
        System.out.println((new StringBuilder("----intent.getExtras()-------")).append(intent.getExtras()).toString());
        listener.fragment.startActivity(intent);
    }
}
