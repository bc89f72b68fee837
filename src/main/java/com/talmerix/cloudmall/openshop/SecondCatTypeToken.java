/*
 * Gson type token capturing List<CatData>, so the second-level category reply parses into typed
 * objects.
 */
package com.talmerix.cloudmall.openshop;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SecondCatTypeToken extends TypeToken<List<CatData>> {
    final SecondCatResponseListener listener;
    SecondCatTypeToken(SecondCatResponseListener listener) {this.listener = listener;}
}
