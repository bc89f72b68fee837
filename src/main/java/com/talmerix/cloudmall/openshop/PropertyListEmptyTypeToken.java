/*
 * Gson type token carrying List<Person>, used by PropertyListEmptyResponseListener to decode
 * communities.
 */
package com.talmerix.cloudmall.openshop;

import java.util.List;

class PropertyListEmptyTypeToken extends
		com.google.gson.reflect.TypeToken<List<Person>> {
	final PropertyListEmptyResponseListener parent;

	PropertyListEmptyTypeToken(PropertyListEmptyResponseListener p) {
		parent = p;
	}
}
