/*
 * Reads values from a JSONObject with a fallback instead of an exception.
 */
package com.ct108.sdk.common;

import org.json.JSONObject;

public class JSONHelper {

	/**
	 * 0 when the key is missing or not a number.
	 */
	public static int getJSONInt(JSONObject json, String key) {
		return json.optInt(key, 0);
	}

	/**
	 * defaultValue when the key is missing or null.
	 */
	public static String getJSONString(JSONObject json, String key, String defaultValue) {
		// isNull is also true for a missing key, so both cases return defaultValue.
		return json.isNull(key) ? defaultValue : json.optString(key, defaultValue);
	}
}
