/*
 * Item click listener that SearchResponseListener3 installs on the search result list; a tap
 * starts NoPayOrderdetail for the tapped order with TYPE "not_pay", pid and order_id.
 */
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
        // The pid is that of the tapped order's first product.
        Intent intent = new Intent();
        intent.setClass(this.owner.fragment.getActivity(), NoPayOrderdetail.class);
        intent.putExtra("TYPE", "not_pay");
        // orders is read at position - 1, so list position 1 maps to orders.get(0); the tapped
        // order needs at least one product.
        intent.putExtra("pid", this.owner.fragment.orders.get(position - 1).getDetailProductVos().get(0).getPid());
        intent.putExtra("order_id", this.owner.fragment.orders.get(position - 1).getOrderId());
        this.owner.fragment.startActivity(intent);
    }
}
