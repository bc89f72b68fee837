/*
 * RefundListSuccessListener installs this once more refund rows are appended. A tapped row opens
 * RefundAndPriceDetail with TYPE price and that row's two ids.
 */
package com.talmerix.cloudmall.order.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.RefundAndPriceDetail;

class RefundListMoreItemClickListener implements AdapterView.OnItemClickListener {

    final RefundListSuccessListener listener;

    RefundListMoreItemClickListener(RefundListSuccessListener listener) {
        this.listener = listener;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(listener.fragment.getActivity(), RefundAndPriceDetail.class);
        intent.putExtra("TYPE", "price");
        // The clicked position is one higher than the dataList index, so position 2 reads element
        // 1. A missing id is an empty string because rows are filled with optString.
        intent.putExtra("refund_id", listener.fragment.dataList.get(position-1).get("refund_id").toString());
        intent.putExtra("order_id", listener.fragment.dataList.get(position-1).get("order_id").toString());
        System.out.println((new StringBuilder("----intent.getExtras()-------")).append(intent.getExtras()).toString());
        listener.fragment.startActivity(intent);
    }
}
