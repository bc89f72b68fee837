package com.talmerix.cloudmall.openshop;

import java.util.List;

/**
 * Subclassed to fix List<OrderData> for the later-page activity.gson.fromJson call.
 */
class RevenueCurrentMonthAppendType extends com.google.gson.reflect.TypeToken<List<OrderData>> {
    final RevenueCurrentMonthResponse owner;

    RevenueCurrentMonthAppendType(RevenueCurrentMonthResponse owner) {
        this.owner = owner;
    }
}
