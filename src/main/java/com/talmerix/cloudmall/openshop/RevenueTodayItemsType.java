package com.talmerix.cloudmall.openshop;

import java.util.List;

/**
 * Subclassed to fix List<OrderData> for the first-page activity.gson.fromJson call.
 */
class RevenueTodayItemsType extends com.google.gson.reflect.TypeToken<List<OrderData>> {
    final RevenueTodayResponse owner;

    RevenueTodayItemsType(RevenueTodayResponse owner) {
        this.owner = owner;
    }
}
