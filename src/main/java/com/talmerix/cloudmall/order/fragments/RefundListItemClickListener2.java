/*
 * Opens RefundAndPriceDetail for a tapped refund row. It passes TYPE "refund" plus the row's
 * refund_id and order_id, taken from the fragment's dataList that RefundListResponseListener
 * fills.
 */
package com.talmerix.cloudmall.order.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.RefundAndPriceDetail;

class RefundListItemClickListener2 implements AdapterView.OnItemClickListener {
    final RefundListResponseListener owner;

    RefundListItemClickListener2(RefundListResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both keys read below are put on every row as optString results, so toString() gets a
        // string, which is empty when the JSON lacked the field.
        Intent intent = new Intent();
        intent.setClass(this.owner.fragment.getActivity(), RefundAndPriceDetail.class);
        intent.putExtra("TYPE", "refund");
        // positions are shifted by one against the data list
        intent.putExtra("refund_id", this.owner.fragment.dataList.get(position - 1).get("refund_id").toString());
        intent.putExtra("order_id", this.owner.fragment.dataList.get(position - 1).get("order_id").toString());
        this.owner.fragment.startActivity(intent);
    }
}
