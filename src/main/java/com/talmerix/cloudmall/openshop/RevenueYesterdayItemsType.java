package com.talmerix.cloudmall.openshop;

import java.util.List;

/**
 * Subclassed to fix List<OrderData> for the first-page activity.gson.fromJson call.
 */
class RevenueYesterdayItemsType extends com.google.gson.reflect.TypeToken<List<OrderData>> {
    final RevenueYesterdayResponse owner;

    RevenueYesterdayItemsType(RevenueYesterdayResponse owner) {
        this.owner = owner;
    }
}
