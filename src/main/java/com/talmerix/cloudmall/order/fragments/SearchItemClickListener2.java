package com.talmerix.cloudmall.order.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talmerix.cloudmall.order.NoPayOrderdetail;

//item的点击监听器。
class SearchItemClickListener2 implements
        OnItemClickListener {

    final SearchResponseListener3 owner;

    SearchItemClickListener2(SearchResponseListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id_long) {
        // The pid and the order id are read at the same position in two separate lists, so
        // position must be valid in both pids and orders.
        Intent intent = new Intent();
        intent.setClass(this.owner.fragment.getActivity(), NoPayOrderdetail.class);
        intent.putExtra("TYPE", "not_pay");
        intent.putExtra("pid", this.owner.fragment.pids.get(position - 1));
        intent.putExtra("order_id", this.owner.fragment.orders.get(position - 1).getOrderId());
        this.owner.fragment.startActivity(intent);
    }
}
