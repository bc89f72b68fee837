/*
 * Gson type token carrying List<Person>, used by PropertyListResponseListener to decode
 * communities.
 */
package com.talmerix.cloudmall.openshop;

import java.util.List;

class PropertyListTypeToken  extends
		com.google.gson.reflect.TypeToken<List<Person>> {
	final PropertyListResponseListener parent;

	PropertyListTypeToken(PropertyListResponseListener p) {
		parent = p;
	}
}
