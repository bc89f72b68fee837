/*
 * Gson type token capturing List<Person>, so the city reply parses into typed Person objects.
 */
package com.talmerix.cloudmall.openshop;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CityListTypeToken extends TypeToken<List<Person>> {
    final CityListResponseListener listener;
    CityListTypeToken(CityListResponseListener listener) {this.listener = listener;}
}
