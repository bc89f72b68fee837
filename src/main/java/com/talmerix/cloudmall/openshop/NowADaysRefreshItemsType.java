package com.talmerix.cloudmall.openshop;

import java.util.List;

/**
 * Subclassed to fix List<OrderData> for the first-page activity.gson.fromJson call.
 */
class NowADaysRefreshItemsType extends com.google.gson.reflect.TypeToken<List<OrderData>> {
    final NowADaysOrderResponse owner;

    NowADaysRefreshItemsType(NowADaysOrderResponse owner) {
        this.owner = owner;
    }
}
