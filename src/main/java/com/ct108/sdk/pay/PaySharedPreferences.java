/*
 * Stores ints in the private preference file "ct108pay". apply() writes to disk in the background,
 * but a read right after it already sees the new value.
 */
package com.ct108.sdk.pay;

import android.content.Context;

public class PaySharedPreferences {
	private static final String NAME = "ct108pay";

	/**
	 * 0 when nothing is stored under the key.
	 */
	public static int GetIntgerValue(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void SetIntgerValue(Context context, String key, int value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}
}
