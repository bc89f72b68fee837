package com.talmerix.cloudmall.order;

import com.google.gson.b.a;
import com.talmerix.cloudmall.openshop.AreaData;

import java.util.List;

/**
 * Fixes the type argument to List<AreaData>; owner is stored here but never read.
 */
class AreaListToken extends a<List<AreaData>> {
    final DistrictResponseListener owner;

    AreaListToken(DistrictResponseListener districtresponselistener) {
        super();
        owner = districtresponselistener;
    }
}
