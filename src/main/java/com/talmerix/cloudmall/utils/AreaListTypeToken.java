/*
 * Gson type token capturing List<AreaVo>, used by JsonVoParser.parseAreas.
 */
package com.talmerix.cloudmall.utils;

import com.google.gson.reflect.TypeToken;
import com.talmerix.cloudmall.vo.AreaVo;

import java.util.List;

class AreaListTypeToken extends TypeToken<List<AreaVo>> {
}
