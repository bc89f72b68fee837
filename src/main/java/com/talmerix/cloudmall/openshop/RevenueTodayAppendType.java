package com.talmerix.cloudmall.openshop;

import java.util.List;

/**
 * Subclassed to fix List<OrderData> for the later-page activity.gson.fromJson call.
 */
class RevenueTodayAppendType extends com.google.gson.reflect.TypeToken<List<OrderData>> {
    final RevenueTodayResponse owner;

    RevenueTodayAppendType(RevenueTodayResponse owner) {
        this.owner = owner;
    }
}
