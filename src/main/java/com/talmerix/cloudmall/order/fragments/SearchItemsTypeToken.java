/*
 * Gson TypeToken capturing List<OrderItemVo>, used by SearchResponseListener to parse each row's
 * items array on a rebuilt search list.
 */
package com.talmerix.cloudmall.order.fragments;

import java.util.List;

import com.talmerix.cloudmall.order.OrderItemVo;

class SearchItemsTypeToken extends com.google.gson.reflect.TypeToken<List<OrderItemVo>> {
    final SearchResponseListener owner;

    SearchItemsTypeToken(SearchResponseListener owner) {
        this.owner = owner;
    }
}
