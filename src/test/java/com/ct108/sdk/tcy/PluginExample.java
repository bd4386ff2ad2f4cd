/*
 * Drives the plug-in in the order a host does: set the listener, init in application, activity and
 * start activity, then let the start activity switch to the game activity. It then signs in and
 * pays a 6 order with quick-pay way 2, printing every callback.
 */
package com.ct108.sdk.tcy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ct108.plugin.ConfigInfo;
import com.ct108.plugin.PluginProtocol;
import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.sdk.pay.Ct108PayActivity;
import com.ct108.sdk.usercenter.Ct108UserSdk;

import java.time.Duration;
import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the game framework's part, with Robolectric as the device, and prints every
 * callback the plug-in makes. Run with: mvn -B test -Dtest=PluginExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

	@Test
	public void run() {
		// Set first, so no callback from the init or sign-in steps is missed.
		TcyListenerWrapper.getInstance().setListener(new TcyListenerWrapper.TcyListener() {
			@Override
			public void onCallback(int code, String msg, Hashtable<String, String> data) {
				System.out.println("callback " + code + " " + msg + " " + data);
			}
		});
		// The account that the sign-in stand-in signs in.
		Ct108UserSdk.setAccount(10086, "player", "token");

		TcySdkPlugin plugin = new TcySdkPlugin();
		plugin.setPluginContext(new PluginProtocol.PluginContext(1, ""));
		Activity start = Robolectric.buildActivity(Activity.class).setup().get();
		plugin.InitInApplication(start.getApplication());
		plugin.InitInActivity(start, new ConfigInfo());
		// Must be set before the delayed switch runs, because the start activity opens this class.
		TcyPluginWrapper.setGameActivity(Activity.class);
		plugin.InitInStartActivity(start, new ConfigInfo());
		// The switch is delayed; 100 ms of main-looper time lets it run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Builds the game activity from the intent the start activity sent. The next line makes it
		// the top context, from which the pay activity is started.
		Activity game = Robolectric.buildActivity(Activity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		TcyPluginWrapper.setTopContext(game);
		System.out.println("switched to the game activity: " + start.isFinishing());

		plugin.login();
		Hashtable<String, String> order = new Hashtable<String, String>();
		order.put("Product_Price", "6");
		order.put("QuickPayWay", "2");
		plugin.OnPayOrder(order);
		// Robolectric does not launch started activities, so the pay activity is built from the
		// game's intent. The 300 ms idle then runs its posted work.
		Robolectric.buildActivity(Ct108PayActivity.class, shadowOf(game).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}
}
