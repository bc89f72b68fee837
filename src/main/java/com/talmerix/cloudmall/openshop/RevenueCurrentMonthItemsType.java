package com.talmerix.cloudmall.openshop;

import java.util.List;

/**
 * Subclassed to fix List<OrderData> for the first-page activity.gson.fromJson call.
 */
class RevenueCurrentMonthItemsType extends com.google.gson.reflect.TypeToken<List<OrderData>> {
    final RevenueCurrentMonthResponse owner;

    RevenueCurrentMonthItemsType(RevenueCurrentMonthResponse owner) {
        this.owner = owner;
    }
}
