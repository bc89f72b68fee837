package com.talmerix.cloudmall.openshop;

import java.util.List;

/**
 * Subclassed to fix List<OrderData> for the later-page activity.gson.a call.
 */
class RevenueTodayAppendType extends com.google.gson.b.a<List<OrderData>> {
    final RevenueTodayResponse owner;

    RevenueTodayAppendType(RevenueTodayResponse owner) {
        this.owner = owner;
    }
}
