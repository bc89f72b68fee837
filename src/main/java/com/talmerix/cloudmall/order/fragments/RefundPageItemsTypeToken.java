/*
 * Gson TypeToken capturing List<OrderItemVo>, used by RefundListResponseListener to parse the
 * items arrays of appended later pages.
 */
package com.talmerix.cloudmall.order.fragments;

import java.util.List;

import com.talmerix.cloudmall.order.OrderItemVo;

class RefundPageItemsTypeToken extends com.google.gson.reflect.TypeToken<List<OrderItemVo>> {
    final RefundListResponseListener owner;

    RefundPageItemsTypeToken(RefundListResponseListener owner) {
        this.owner = owner;
    }
}
