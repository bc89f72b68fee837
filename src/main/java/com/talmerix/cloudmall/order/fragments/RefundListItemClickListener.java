/*
 * RefundListSuccessListener installs this after it rebuilds the refund list. A tapped row opens
 * RefundAndPriceDetail, sending TYPE price with the row's refund_id and order_id.
 */
package com.talmerix.cloudmall.order.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.RefundAndPriceDetail;

class RefundListItemClickListener implements AdapterView.OnItemClickListener {

    final RefundListSuccessListener listener;

    RefundListItemClickListener(RefundListSuccessListener listener) {
        this.listener = listener;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(listener.fragment.getActivity(), RefundAndPriceDetail.class);
        intent.putExtra("TYPE", "price");
        // Position minus one gives the dataList index, so position 1 opens element 0. Both ids
        // were stored via optString and are empty strings when absent.
        intent.putExtra("refund_id", listener.fragment.dataList.get(position-1).get("refund_id").toString());
        intent.putExtra("order_id", listener.fragment.dataList.get(position-1).get("order_id").toString());
        System.out.println((new StringBuilder("----intent.getExtras()-------")).append(intent.getExtras()).toString());
        listener.fragment.startActivity(intent);
    }
}
