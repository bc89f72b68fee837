package com.talmerix.cloudmall.order.adapter;

import android.content.Intent;

import com.talmerix.cloudmall.order.WaitDeliveryOrderdetail;
import com.talmerix.cloudmall.vo.OrderDetailProductVo;

/**
 * Handles a product tap inside an order row. The order id comes from the captured row position
 * and the pid from the tapped product. Locked orders (islock other than "0") also send
 * IsLock="true".
 */
class ProductClickHandler2 implements OnProductSelectListener {
    private final int position;
    final WaitDeliveryAdapter2 owner;

    ProductClickHandler2(WaitDeliveryAdapter2 aThis, int position) {
        this.owner = aThis;
        this.position = position;
    }

    @Override
    public void onSelect(OrderDetailProductVo product) {
        if (owner.orders.get(position).getIslock().equals("0")) {
            Intent intent = new Intent();
            intent.putExtra("TYPE", "wait_delivery");
            intent.putExtra("order_id", owner.orders.get(position).getOrderId());
            intent.putExtra("pid", product.getPid());
            intent.setClass(owner.context, WaitDeliveryOrderdetail.class);
            owner.context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("TYPE", "wait_delivery");
            intent.putExtra("order_id", owner.orders.get(position).getOrderId());
            intent.putExtra("IsLock", "true");
            intent.putExtra("pid", product.getPid());
            intent.setClass(owner.context, WaitDeliveryOrderdetail.class);
            owner.context.startActivity(intent);
        }
    }
}
