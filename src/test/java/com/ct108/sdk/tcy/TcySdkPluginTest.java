/*
 * Robolectric tests of the user-centre, exit and pay flows. Each asserts the list of result codes
 * that reach the listener. setUp signs in a fresh account and clears that list. payOrder opens the
 * pay activity from the intent the game started, and the helpers find views by resource name in
 * the latest pay dialog. BillingStandIn.paid decides whether a payment goes through; it is static,
 * so it is reset around every test.
 */
package com.ct108.sdk.tcy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ct108.plugin.ConfigInfo;
import com.ct108.plugin.PluginProtocol;
import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.TcyPlugin;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.LogoutCallback;
import com.ct108.sdk.common.ConfigReader;
import com.ct108.sdk.common.PackageUtils;
import com.ct108.sdk.pay.BillingStandIn;
import com.ct108.sdk.pay.Ct108PayActivity;
import com.ct108.sdk.pay.PayHelper;
import com.ct108.sdk.pay.PaySharedPreferences;
import com.ct108.sdk.usercenter.Ct108UserSdk;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TcySdkPluginTest {
	private final List<Integer> codes = new ArrayList<Integer>();
	private TcySdkPlugin plugin;
	private Activity game;

	@Before
	public void setUp() {
		// Reset here and in tearDown, so a test that sets it cannot pass a paid state to the next
		// test.
		BillingStandIn.paid = false;
		TcyListenerWrapper.getInstance().setListener(new TcyListenerWrapper.TcyListener() {
			@Override
			public void onCallback(int code, String msg, Hashtable<String, String> data) {
				codes.add(code);
			}
		});
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// Must be the game activity, because payOrder reads the pay intent from it.
		TcyPluginWrapper.setTopContext(game);
		plugin = new TcySdkPlugin();
		plugin.setPluginContext(new PluginProtocol.PluginContext(1, ""));
		plugin.InitInApplication(game.getApplication());
		plugin.InitInActivity(game, new ConfigInfo());
		signIn(7, "player");
	}

	@After
	public void tearDown() {
		BillingStandIn.paid = false;
	}

	/**
	 * Signs in through login, then clears codes so the login callback is not part of a test's
	 * expected list.
	 */
	private void signIn(int userId, String userName) {
		Ct108UserSdk.setAccount(userId, userName, "token");
		plugin.login();
		codes.clear();
	}

	private void idle() {
		// Advances main-looper time so that delayed and posted work, such as payment results,
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private Ct108PayActivity payOrder(String... extra) {
		Hashtable<String, String> order = new Hashtable<String, String>();
		order.put("Product_Price", "6");
		// extra is read as key, value pairs. payOrder("QuickPayWay", "2") gives {Product_Price=6,
		// QuickPayWay=2}; an odd count throws.
		for (int i = 0; i < extra.length; i += 2) {
			order.put(extra[i], extra[i + 1]);
		}
		plugin.OnPayOrder(order);
		Intent intent = shadowOf(game).getNextStartedActivity();
		// setup() runs create, start and resume on the intent the plug-in sent.
		return Robolectric.buildActivity(Ct108PayActivity.class, intent).setup().get();
	}

	/** The pay dialog shown last; the loading indicator is passed over. */
	private Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		int i = shown.size() - 1;
		// At least one dialog that is not a progress dialog must have been shown, or the index
		// drops below zero.
		while (shown.get(i) instanceof ProgressDialog) {
			i--;
		}
		return shown.get(i);
	}

	private TextView view(String id) {
		return (TextView) dialog().findViewById(PackageUtils.getIdByName(game, "id", id));
	}

	private void click(String id) {
		// Idles after each click so the action's result is in place before the next assertion.
		view(id).performClick();
		idle();
	}

	private ViewGroup wayList() {
		return (ViewGroup) dialog().findViewById(PackageUtils.getIdByName(game, "id", "ct108_payway_list"));
	}

	private void chooseWay(int index) {
		wayList().getChildAt(index).performClick();
		idle();
	}

	/**
	 * InitInStartActivity starts nothing at once. After 100 ms it opens the game activity class
	 * and finishes the start activity.
	 */
	@Test
	public void startActivitySwitchesToGameAfterAboutAHundredMs() {
		Activity start = Robolectric.buildActivity(Activity.class).setup().get();
		TcyPluginWrapper.setGameActivity(Activity.class);
		plugin.InitInStartActivity(start, new ConfigInfo());
		assertNull(shadowOf(start).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Activity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	/**
	 * Code 1 marks a sign-in and 2 a failed one. The user id also serves as the session id, and
	 * TcyPlugin receives "42 alice t42".
	 */
	@Test
	public void loginSignsInTheAccountAndFailsWithoutOne() {
		Ct108UserSdk.setAccount(42, "alice", "t42");
		plugin.login();
		assertEquals(Arrays.asList(1), codes);
		assertTrue(plugin.isLogined());
		assertEquals("42", plugin.getUserId());
		assertEquals("42", plugin.getSessionID());
		assertEquals("alice", plugin.getUserName());
		assertEquals("42 alice t42", TcyPlugin.getInstance().getUserInfo());

		Ct108UserSdk.setAccount(0, null, null);
		plugin.login();
		assertEquals(Arrays.asList(1, 2), codes);
		assertFalse(plugin.isLogined());
	}

	/**
	 * Expects 18 for a switch to a signed-in account and 19 when nobody is signed in.
	 */
	@Test
	public void accountSwitchReportsEighteenOrNineteen() {
		Ct108UserSdk.setAccount(43, "bob", "t43");
		plugin.accountSwitch();
		assertEquals("bob", plugin.getUserName());
		Ct108UserSdk.setAccount(0, null, null);
		plugin.accountSwitch();
		assertEquals(Arrays.asList(18, 19), codes);
	}

	/**
	 * Order matters: the expected code lists follow these calls one for one.
	 */
	private void openScreens() {
		plugin.modifyName();
		plugin.modifyPassword();
		plugin.modifySex();
		plugin.bindunbindPhone();
		plugin.unbindPhone();
		plugin.enterPlatform();
		plugin.openMobileLogin();
		plugin.modifyMobileLogin();
		plugin.verifybindLogin();
	}

	/**
	 * Each screen's code when signed out is one more than its code when signed in. For example,
	 * modifyName gives 22 and then 23, and enterPlatform gives 24 and then 25.
	 */
	@Test
	public void userCentreScreensReportTheirResults() {
		openScreens();
		assertEquals(Arrays.asList(22, 22, 22, 27, 29, 24, 31, 33, 35), codes);
		signIn(0, null);
		openScreens();
		assertEquals(Arrays.asList(23, 23, 23, 28, 30, 25, 32, 34, 36), codes);
	}

	/**
	 * Each waitingForExit opens a new dialog, so getLatestAlertDialog picks the one just opened.
	 * Positive confirms and negative cancels.
	 */
	@Test
	public void exitDialogButtonsConfirmOrCancel() {
		final List<String> calls = new ArrayList<String>();
		LogoutCallback callback = new LogoutCallback() {
			@Override
			public void onConfirm() {
				calls.add("confirm");
			}

			@Override
			public void onCancel() {
				calls.add("cancel");
			}
		};
		plugin.waitingForExit(callback);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		plugin.waitingForExit(callback);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList("confirm", "cancel"), calls);
	}

	/**
	 * These three calls only show a toast and accept null callbacks. Music is expected to be on
	 * with the test configuration.
	 */
	@Test
	public void messagesAndMusicSetting() {
		plugin.moreGame();
		assertEquals("调用更多游戏接口成功！", ShadowToast.getTextOfLatestToast());
		plugin.realNameRegister(null);
		assertEquals("调用实名注册接口成功！", ShadowToast.getTextOfLatestToast());
		plugin.antiAddictionQuery(null);
		assertEquals("调用防沉迷查询接口成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(plugin.isMusicEnabled());
	}

	/**
	 * A null order gives 10 while signed in. When signed out, even a non-null order gives 11.
	 * Neither starts the pay activity.
	 */
	@Test
	public void payOrderNeedsSignInAndAnOrder() {
		plugin.OnPayOrder(null);
		assertEquals(Arrays.asList(10), codes);
		signIn(0, null);
		plugin.OnPayOrder(new Hashtable<String, String>());
		assertEquals(Arrays.asList(11), codes);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	/**
	 * Unpaid, the pay activity finishes at once and stores no way. Paid, the run ends with code 8
	 * and stores 2 as the last way, so codes read 9 then 8.
	 */
	@Test
	public void quickPayReportsUnpaidThenPaidAndStoresTheWay() {
		Ct108PayActivity activity = payOrder("QuickPayWay", "2");
		assertTrue(activity.isFinishing());
		assertEquals(0, PaySharedPreferences.GetIntgerValue(game, PayHelper.PAYWAY));
		BillingStandIn.paid = true;
		payOrder("QuickPayWay", "2");
		idle();
		assertEquals(Arrays.asList(9, 8), codes);
		assertEquals(2, PaySharedPreferences.GetIntgerValue(game, PayHelper.PAYWAY));
	}

	/**
	 * Expects two ways and a price of "6元". An unpaid attempt only shows a toast and sends no
	 * code; the paid retry gives 8.
	 */
	@Test
	public void commonDialogListsTheConfiguredWaysAndPays() {
		payOrder();
		assertEquals(2, wayList().getChildCount());
		assertEquals("6元", view("ct108_pay_price").getText().toString());
		chooseWay(0);
		assertEquals("未付款", ShadowToast.getTextOfLatestToast());
		BillingStandIn.paid = true;
		chooseWay(0);
		assertEquals(Arrays.asList(8), codes);
	}

	/**
	 * hideCardPay "1" leaves one button of the two.
	 */
	@Test
	public void hiddenCardPayIsNotOffered() {
		payOrder("hideCardPay", "1");
		assertEquals(1, wayList().getChildCount());
	}

	/**
	 * The close button and the back key each end the payment with code 12.
	 */
	@Test
	public void closeOrBackKeyCancels() {
		payOrder();
		click("ct108_close");
		payOrder();
		dialog().onBackPressed();
		idle();
		assertEquals(Arrays.asList(12, 12), codes);
	}

	/**
	 * With way 2 stored, the previous-way dialog opens and is labelled with that way's name. After
	 * it fails, the common dialog opens with the retry title. The codes end as just 9, with no 12
	 * for the close.
	 */
	@Test
	public void previousWayFallsBackToCommonDialogAfterFailure() {
		PaySharedPreferences.SetIntgerValue(game, PayHelper.PAYWAY, 2);
		payOrder();
		assertEquals("支付宝", view("ct108_pay_previous").getText().toString());
		click("ct108_pay_previous");
		assertEquals("支付未完成，请选择其他支付方式", view("ct108_pay_title").getText().toString());
		click("ct108_close");
		assertEquals(Arrays.asList(9), codes);
	}

	/**
	 * Empty fields show a prompt. With both fields filled, the unpaid answer shows in the same
	 * label and no code is sent. Paid gives 8, and card pay is not stored as the last way.
	 */
	@Test
	public void cardPayRefusesEmptyFieldsAndShowsTheServiceAnswer() {
		payOrder();
		chooseWay(1);
		click("ct108_card_submit");
		assertEquals("请输入卡号和密码", view("ct108_card_error").getText().toString());
		view("ct108_card_number").setText("123");
		view("ct108_card_password").setText("456");
		click("ct108_card_submit");
		assertEquals("未付款", view("ct108_card_error").getText().toString());
		BillingStandIn.paid = true;
		click("ct108_card_submit");
		assertEquals(Arrays.asList(8), codes);
		assertEquals(0, PaySharedPreferences.GetIntgerValue(game, PayHelper.PAYWAY));
	}

	/**
	 * Uses reflection to switch the shared ConfigReader to another UsingSDK and to add way 101.
	 * The order then pays with no click, gives 8 and stores no way. The finally block restores
	 * both because the instance outlives the test; remove(2) assumes two ways were configured
	 * before.
	 */
	@Test
	public void channelConfigPaysThroughTheChannelWay() throws Exception {
		Field field = ConfigReader.class.getDeclaredField("config");
		field.setAccessible(true);
		JSONObject config = (JSONObject) field.get(ConfigReader.getInstance());
		config.put("UsingSDK", "oppo");
		config.getJSONArray("PayWays").put(new JSONObject("{\"id\":101,\"name\":\"渠道支付\"}"));
		try {
			BillingStandIn.paid = true;
			payOrder();
			idle();
			assertEquals(Arrays.asList(8), codes);
			assertEquals(0, PaySharedPreferences.GetIntgerValue(game, PayHelper.PAYWAY));
		} finally {
			config.put("UsingSDK", "tcy");
			config.getJSONArray("PayWays").remove(2);
		}
	}

	/**
	 * The pay app's answer comes through onActivityResult: pay_result "fail" or no extra fails,
	 * and "success" pays. The whole run gives 9, 9, 8, so each closed failure is counted once.
	 */
	@Test
	public void payAppResultArrivesThroughOnActivityResult() {
		Ct108PayActivity activity = payOrder();
		chooseWay(0);
		shadowOf(activity).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
		click("ct108_close");
		activity = payOrder();
		chooseWay(0);
		shadowOf(activity).callOnActivityResult(0, Activity.RESULT_OK, new Intent());
		click("ct108_close");
		activity = payOrder();
		chooseWay(0);
		shadowOf(activity).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		idle();
		assertEquals(Arrays.asList(9, 9, 8), codes);
	}
}
