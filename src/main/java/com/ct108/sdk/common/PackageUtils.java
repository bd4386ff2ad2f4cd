/*
 * Finds resource ids by name at run time, so layouts and views are reached by their names in the
 * app's package.
 */
package com.ct108.sdk.common;

import android.content.Context;

public class PackageUtils {

	/**
	 * The id of the resource of the given type ("id", "layout", "style", ...) and name in the
	 * app's package; 0 when there is none.
	 */
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
