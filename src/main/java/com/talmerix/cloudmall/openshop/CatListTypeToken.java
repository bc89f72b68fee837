/*
 * Gson type token capturing List<CatData>, so the category reply parses into typed CatData
 * objects.
 */
package com.talmerix.cloudmall.openshop;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CatListTypeToken extends TypeToken<List<CatData>> {
   final CatListResponseListener listener;
   CatListTypeToken(CatListResponseListener listener) {this.listener = listener;}
}
