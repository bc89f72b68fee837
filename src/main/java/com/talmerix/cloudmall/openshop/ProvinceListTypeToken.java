/*
 * Gson type token carrying List<Person>, used by ProvinceListResponseListener to decode provinces.
 */
package com.talmerix.cloudmall.openshop;

import java.util.List;

class ProvinceListTypeToken extends
		com.google.gson.reflect.TypeToken<List<Person>> {
	final ProvinceListResponseListener parent;

	ProvinceListTypeToken(ProvinceListResponseListener p) {
		parent = p;
	}
}
