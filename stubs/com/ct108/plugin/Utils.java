/*
 * Copies a map as strings; a null value becomes "null".
 */
package com.ct108.plugin;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Stand-in for the host framework's helpers.
 */
public class Utils {

	/**
	 * Values become strings; null (as on a cancel) gives an empty table.
	 */
	public static Hashtable<String, String> ConvertToHashtable(HashMap<String, Object> map) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		if (map != null) {
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				table.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		return table;
	}
}
