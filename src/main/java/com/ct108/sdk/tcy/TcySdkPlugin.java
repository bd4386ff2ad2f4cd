/*
 * Connects the host plugin protocol to the user-center SDK and the payment center. Application
 * start runs the optional SMS payment setups; activity start registers UserSdkCallback and runs
 * the carrier setups. The SMS payment setups are reached by reflection and only log failures, so a
 * build without those classes skips them. User queries read the UserData singleton, and account
 * actions open user-center dialogs. Login and payment results reach the game as numeric codes
 * through TcyListenerWrapper. The static epsInstance is built when the class loads, and InitSky
 * needs it to exist.
 */
package com.ct108.sdk.tcy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ct108.plugin.ConfigInfo;
import com.ct108.plugin.PluginProtocol;
import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.Utils;
import com.ct108.plugin.callback.LogoutCallback;
import com.ct108.sdk.common.ConfigReader;
import com.ct108.sdk.pay.PayCenter;
import com.ct108.sdk.pay.PayHelper;
import com.ct108.sdk.usercenter.Ct108UserSdk;
import com.ct108.sdk.usercenter.UserData;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;

/**
 * Tcy插件
 */
public class TcySdkPlugin extends PluginProtocol {

	/**
	 * Both getEpsInstance and InitSky load this class name, so onStart is looked up on the same
	 * class whose instance was created.
	 */
	private static final String COM_SKYMOBI_PAY_NEWSDK_EPS_APPLICATION = "com.skymobi.pay.sdk.normal.zimon.EpsApplication";

	/**
	 * Set by a cast in InitInActivity, so the context passed there must be an Activity or a
	 * ClassCastException is thrown.
	 */
	private Activity activity = null;

	/**
	 * Built only by the static initializer below, and only if isSupportSky is true when the class
	 * loads. If it is null then, InitSky does nothing.
	 */
	static Object epsInstance = null;
	static {
		getEpsInstance();
	}

	@Override
	public void InitInActivity(Context context, ConfigInfo info) {
		// The callback is registered before the carrier setups, so user-center results always have
		// a receiver.
		Ct108UserSdk.init(new UserSdkCallback());
		activity = (Activity)context;
		if (PayHelper.haveTele) {
			InitTele(activity);
		}
		if (PayHelper.haveMobile) {
			InitMobile(activity);
		}
	}

	@Override
	public void InitInApplication(Context context) {
		// InitSky and InitUnion each check PayHelper.getSmsPay again. One name cannot match both
		// "sk" and "threenet", so at most one of them does work.
		InitSky(context);
		getSmsPayWay();
		InitUnion(context);
		if (PayHelper.haveMobile) {
			LoadCmGameLibrary();
		}
	}

	private static boolean isSupportSky() {
		String name = PayHelper.getSmsPay();
		// The match ignores case, so "SK" counts too. A null name means no support.
		if (name != null && name.equalsIgnoreCase("sk")) {
			return true;
		}
		return false;
	}

	private static boolean isSupportThreeNet() {
		String name = PayHelper.getSmsPay();
		if (name != null && name.equalsIgnoreCase("threenet")) {
			return true;
		}
		return false;
	}

	/**
	 * invoke takes the Class object as its receiver, which Java ignores for a static method. Any
	 * failure, including a missing class, is printed and swallowed.
	 */
	private static void LoadCmGameLibrary() {
		try {
			Class<?> clazz = Class.forName("com.ct108.sdk.pay.sms.SmsInit");
			if (clazz != null) {
				Method ins = clazz.getMethod("LoadCmGameLibrary");
				if (ins != null) {
					ins.invoke(clazz);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void getEpsInstance() {
		if (isSupportSky()) {
			try {
				Class<?> clz = Class.forName(COM_SKYMOBI_PAY_NEWSDK_EPS_APPLICATION);
				if (clz != null) {
					epsInstance = clz.newInstance();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lookup failures and onStart failures are caught separately, but both are only logged, so
	 * application start goes on either way.
	 */
	private static void InitSky(Context context) {
		if (isSupportSky()) {
			try {
				Class<?> clz = Class.forName(COM_SKYMOBI_PAY_NEWSDK_EPS_APPLICATION);
				if (clz != null) {
					if (epsInstance != null) {
						Method onStart = clz.getMethod("onStart", Context.class);
						try {
							if (onStart != null) {
								onStart.invoke(epsInstance, context);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static void InitMobile(Activity context) {
		try {
			Class<?> clazz = Class.forName("com.ct108.sdk.pay.sms.SmsInit");
			if (clazz != null) {
				Method ins = clazz.getMethod("InitMobile", Activity.class);
				if (ins != null) {
					ins.invoke(clazz, context);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void InitUnion(Context context) {
		if (isSupportThreeNet()) {
			// Besides the "threenet" name, this also needs the config to have a non-null SMS
			// pay-ways array. Its contents are not read here.
			JSONArray smspayways = ConfigReader.getInstance().getSmsPayWays();
			if (smspayways != null) {
				try {
					Class<?> clazz = Class.forName("com.ct108.sdk.pay.sms.SmsInit");
					if (clazz != null) {
						Method ins = clazz.getMethod("InitUnicom", Context.class);
						if (ins != null) {
							ins.invoke(clazz, context);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static void InitTele(Activity context) {
		try {
			Class<?> clazz = Class.forName("com.ct108.sdk.pay.sms.SmsInit");
			if (clazz != null) {
				Method ins = clazz.getMethod("InitTele", Activity.class);
				if (ins != null) {
					ins.invoke(clazz, context);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getSmsPayWay() {
		PayHelper.getSmsPayWay();
	}

	@Override
	public void InitInStartActivity(final Activity context, ConfigInfo info) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread. The switch happens after 100 ms.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				TcyPluginWrapper.SwitchToGameActivity(context);
			}
		}, 100);
	}

	@Override
	public String getUserId() {
		// Appending "" turns the id into a string. getSessionID returns the same value.
		return UserData.getInstance().getUserId() + "";
	}

	@Override
	public String getUserName() {
		return UserData.getInstance().getUserName();
	}

	@Override
	public boolean isLogined() {
		// Login state depends only on a non-empty user name, not on the id or the token.
		String username = UserData.getInstance().getUserName();
		if (username != null && !username.equals("")) {
			return true;
		}
		return false;
	}

	@Override
	public void login() {
		Ct108UserSdk.AutoLogin(pluginContext.getGameId(),pluginContext.getExtInfo());
	}
	
	@Override
	public void logout() {

	}

	@Override
	public void accountSwitch(){
		Ct108UserSdk.ShowLoginDialog(pluginContext.getGameId(),pluginContext.getExtInfo());
	}

	@Override
	public void destroy() {

	}

	@Override
	public String getSessionID() {
		return UserData.getInstance().getUserId() + "";
	}

	@Override
	public boolean isMusicEnabled() {
		// Any nonzero config value counts as enabled.
		return ConfigReader.getInstance().isMusicEnabled() != 0;
	}

	@Override
	public void OnPayOrder( Hashtable<String, String> payInfo) {

		// The login check runs before the null check, so a null payInfo with no user logged in
		// reports code 11, not 10.
		if (!isLogined()) {
			TcyListenerWrapper.getInstance().onCallback(11, "用户未登陆", payInfo);
			return;
		}

		if (payInfo == null) {
			TcyListenerWrapper.getInstance().onCallback(10, "支付信息提供不完全", payInfo);
			return;
		}
	
		// PayCenter results map as follows: 0 gives 8, -4 gives 12, and any other code gives 9.
		// The inner payInfo parameter shadows the outer one, and the inner map is what gets
		// converted to a Hashtable.
		PayCenter.getInstance().StartPay(TcyPluginWrapper.getTopContext(), payInfo, new PayCenter.PayResponse() {
			
			@Override
			public void onPayed(int resultCode, String resultDesc, HashMap<String, Object> payInfo) {
				// 0: 支付成功, -4: 支付取消, 其他: 支付失败
				if (resultCode == 0) {
					TcyListenerWrapper.getInstance().onCallback(8, resultDesc,
							Utils.ConvertToHashtable(payInfo));
				} else if (resultCode == -4){
					TcyListenerWrapper.getInstance().onCallback(12, resultDesc,
							Utils.ConvertToHashtable(payInfo));
				} else {
					TcyListenerWrapper.getInstance().onCallback(9, resultDesc,
							Utils.ConvertToHashtable(payInfo));
				}
				
			}
		});
	}

	@Override
	public void enterPlatform(){//进入平台，打开用户中心界面
		Ct108UserSdk.ShowUserCenter();
	}

	@Override
	public void modifyName() { //进入平台，打开修改昵称界面
		Ct108UserSdk.ShowModifyNameDialog();
	}

	@Override
	public void modifyPassword() { //进入平台，打开修改密码界面
		Ct108UserSdk.ShowModifyPasswordDialog();
	}

	@Override
	public void bindunbindPhone() { //进入平台，打开手机绑定界面
		Ct108UserSdk.ShowBindUnbindPhoneDialog();
	}

	@Override
	public void unbindPhone() { //进入平台，打开手机解绑界面
		Ct108UserSdk.ShowUnbindPhoneDialog();
	}

	@Override
	public void modifySex() { //进入平台，打开修改性别界面
		Ct108UserSdk.ShowModifySexDialog();
	}

	@Override
	public void moreGame() { //调用更多游戏接口
		Toast.makeText(TcyPluginWrapper.getTopContext(), "调用更多游戏接口成功！",
				Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void realNameRegister(RealNameRegisterCallback callback) {
		Toast.makeText(TcyPluginWrapper.getTopContext(), "调用实名注册接口成功！",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void antiAddictionQuery(AntiQueryCallback callback) {
		Toast.makeText(TcyPluginWrapper.getTopContext(), "调用防沉迷查询接口成功！",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void waitingForExit(final LogoutCallback callback) {
		Log.d("waitingForExit","退出");
		// Only the two buttons call the callback. Dismissing the dialog another way, such as with
		// the back key, calls neither onConfirm nor onCancel, because no cancel listener is set.
		AlertDialog exitDialog = new AlertDialog.Builder(
				TcyPluginWrapper.getTopContext())
				.setTitle("退出")
				.setPositiveButton("确定退出",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.onConfirm();
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is closed before onCancel runs, so the callback never sees it
						// still on screen.
						dialog.cancel();
						callback.onCancel();
					}
				}).create();// 创建对话框
		exitDialog.show();
	}

	@Override
	public void openMobileLogin() {//开通手机号码登陆
		Ct108UserSdk.ShowOpenMobileLoginDialog();
	}

	@Override
	public void modifyMobileLogin() {//手机登陆状态改变
		Ct108UserSdk.ShowModifyMobileLoginDialog();
	}
	
	@Override
	public void verifybindLogin() {//验证是否已绑定
		Ct108UserSdk.ShowVerifyHadBindDialog();
	}
}
