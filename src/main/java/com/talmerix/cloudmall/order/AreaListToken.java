package com.talmerix.cloudmall.order;

import com.google.gson.reflect.TypeToken;
import com.talmerix.cloudmall.vo.AreaVo;

import java.util.List;

/**
 * Fixes the type argument to List<AreaVo>; owner is stored here but never read.
 */
class AreaListToken extends TypeToken<List<AreaVo>> {
    final DistrictResponseListener owner;

    AreaListToken(DistrictResponseListener owner) {
        super();
        this.owner = owner;
    }
}
