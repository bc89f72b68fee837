package com.talmerix.cloudmall.openshop;

import java.util.List;

/**
 * Subclassed to fix List<OrderData> for the first-page activity.gson.a call.
 */
class RevenueTodayItemsType extends com.google.gson.b.a<List<OrderData>> {
    final RevenueTodayResponse owner;

    RevenueTodayItemsType(RevenueTodayResponse owner) {
        this.owner = owner;
    }
}
