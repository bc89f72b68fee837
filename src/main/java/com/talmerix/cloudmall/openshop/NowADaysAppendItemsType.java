package com.talmerix.cloudmall.openshop;

import java.util.List;

/**
 * Subclassed to fix List<OrderData> for the later-page activity.gson.fromJson call.
 */
class NowADaysAppendItemsType extends com.google.gson.reflect.TypeToken<List<OrderData>> {
    final NowADaysOrderResponse owner;

    NowADaysAppendItemsType(NowADaysOrderResponse owner) {
        this.owner = owner;
    }
}
