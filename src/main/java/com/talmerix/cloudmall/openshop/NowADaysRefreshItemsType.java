package com.talmerix.cloudmall.openshop;

import java.util.List;

/**
 * Subclassed to fix List<OrderData> for the first-page activity.gson.a call.
 */
class NowADaysRefreshItemsType extends com.google.gson.b.a<List<OrderData>> {
    final NowADaysOrderResponse owner;

    NowADaysRefreshItemsType(NowADaysOrderResponse owner) {
        this.owner = owner;
    }
}
