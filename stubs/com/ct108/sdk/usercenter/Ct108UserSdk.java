package com.ct108.sdk.usercenter;

/**
 * Stand-in for the sign-in service. It signs in the account handed to it by setAccount, and fails
 * (leaving nobody signed in) when there is none. Each screen completes at once through the
 * callback with its own action id: success while an account is signed in, failure otherwise.
 */
public class Ct108UserSdk {
	private static ActionCallback callback;
	private static int accountId;
	private static String accountName;
	private static String accountToken;

	public static void init(ActionCallback actionCallback) {
		callback = actionCallback;
	}

	public static void setAccount(int userId, String userName, String token) {
		accountId = userId;
		accountName = userName;
		accountToken = token;
	}

	public static void AutoLogin(int gameId, String extInfo) {
		signIn(1);
	}

	public static void ShowLoginDialog(int gameId, String extInfo) {
		signIn(3);
	}

	private static void signIn(int actionId) {
		boolean ok = accountName != null;
		UserData.getInstance().set(ok ? accountId : 0, accountName, accountToken);
		callback.onCompleted(actionId, ok ? 0 : -1, ok ? "登录成功" : "没有可登录的账号");
	}

	private static void showScreen(int actionId) {
		boolean ok = UserData.getInstance().getUserName() != null;
		callback.onCompleted(actionId, ok ? 0 : -1, ok ? "操作成功" : "用户未登录");
	}

	public static String GetUserId() {
		return UserData.getInstance().getUserId() + "";
	}

	public static String GetUserName() {
		return UserData.getInstance().getUserName();
	}

	public static void ShowModifyNameDialog() {
		showScreen(4);
	}

	public static void ShowModifyPasswordDialog() {
		showScreen(5);
	}

	public static void ShowModifySexDialog() {
		showScreen(6);
	}

	public static void ShowBindUnbindPhoneDialog() {
		showScreen(7);
	}

	public static void ShowUnbindPhoneDialog() {
		showScreen(8);
	}

	public static void ShowUserCenter() {
		showScreen(10);
	}

	public static void ShowOpenMobileLoginDialog() {
		showScreen(12);
	}

	public static void ShowModifyMobileLoginDialog() {
		showScreen(13);
	}

	public static void ShowVerifyHadBindDialog() {
		showScreen(14);
	}
}
