package com.talmerix.cloudmall.openshop;

import java.util.List;

/**
 * Subclassed to fix List<OrderData> for the later-page activity.gson.a call.
 */
class RevenueCurrentMonthAppendType extends com.google.gson.b.a<List<OrderData>> {
    final RevenueCurrentMonthResponse owner;

    RevenueCurrentMonthAppendType(RevenueCurrentMonthResponse owner) {
        this.owner = owner;
    }
}
