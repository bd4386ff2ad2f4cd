/*
 * Static holders; SwitchToGameActivity starts the set class, then finishes the caller.
 */
package com.ct108.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the host framework's wrapper: knows the game's top activity and the game's main
 * activity, which the start activity switches to.
 */
public class TcyPluginWrapper {
	private static Context topContext;
	private static Class<? extends Activity> gameActivity;

	public static void setTopContext(Context context) {
		topContext = context;
	}

	public static void setGameActivity(Class<? extends Activity> activityClass) {
		gameActivity = activityClass;
	}

	public static Context getTopContext() {
		return topContext;
	}

	public static void SwitchToGameActivity(Activity context) {
		context.startActivity(new Intent(context, gameActivity));
		context.finish();
	}
}
