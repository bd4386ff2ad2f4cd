/*
 * Turns user-center action results into plugin callback codes. Each ActionID has its own pair of
 * codes, chosen by whether result is 0, and each callback carries msg and no data map. For several
 * actions, success first stores the current user id, name and token in TcyPlugin, so a listener
 * sees the new user when its code arrives. ActionIDs not listed, such as 9, are dropped silently.
 */
package com.ct108.sdk.tcy;

import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.TcyPlugin;
import com.ct108.sdk.usercenter.ActionCallback;
import com.ct108.sdk.usercenter.Ct108UserSdk;
import com.ct108.sdk.usercenter.UserData;

public class UserSdkCallback implements ActionCallback{

	@Override
	public void onCompleted(int ActionID, int result, String msg) {
		// 将用户中心的操作结果转换为插件回调码
		switch (ActionID) {
			// On success, user info is stored before code 1 is sent. On failure, code 2 is sent
			// and stored info is left alone. GetUserId must return a decimal integer string, or
			// Integer.parseInt throws.
			case 1:
				if (result == 0) {
					String token = UserData.getInstance().getToken();
					if(UserData.getInstance().getUserType() == 64){
						//三方登录传递的是三方token
						token = UserData.getInstance().getThirdUserToken();
					}
					TcyPlugin.getInstance().setUserInfo(
							Integer.parseInt(Ct108UserSdk.GetUserId()), Ct108UserSdk.GetUserName(), token);
					TcyListenerWrapper.getInstance().onCallback(1, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(2, msg, null);
				}
				break;
			case 2:
				if (result == 0) {
					TcyListenerWrapper.getInstance().onCallback(20, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(21, msg, null);
				}
				break;
			// Works like case 1: same token choice and storing, but it reports 18 or 19.
			case 3:
				if (result == 0) {
					String token = UserData.getInstance().getToken();
					if(UserData.getInstance().getUserType() == 64){
						//三方登录传递的是三方token
						token = UserData.getInstance().getThirdUserToken();
					}
					TcyPlugin.getInstance().setUserInfo(
							Integer.parseInt(Ct108UserSdk.GetUserId()), Ct108UserSdk.GetUserName(), token);
					TcyListenerWrapper.getInstance().onCallback(18, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(19, msg, null);
				}
				break;
			// Cases 4, 5 and 6 behave the same. They store the regular token with no user-type
			// check, then report 22 or 23, so the code alone cannot tell which of the three
			// actions finished.
			case 4:
				if (result == 0) {
					TcyPlugin.getInstance().setUserInfo(
							Integer.parseInt(Ct108UserSdk.GetUserId()), Ct108UserSdk.GetUserName(), UserData.getInstance().getToken());
					TcyListenerWrapper.getInstance().onCallback(22, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(23, msg, null);
				}
				break;
			case 5:
				if (result == 0) {
					TcyPlugin.getInstance().setUserInfo(
							Integer.parseInt(Ct108UserSdk.GetUserId()), Ct108UserSdk.GetUserName(), UserData.getInstance().getToken());
					TcyListenerWrapper.getInstance().onCallback(22, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(23, msg, null);
				}
				break;
			case 6:
				if (result == 0) {
					TcyPlugin.getInstance().setUserInfo(
							Integer.parseInt(Ct108UserSdk.GetUserId()), Ct108UserSdk.GetUserName(), UserData.getInstance().getToken());
					TcyListenerWrapper.getInstance().onCallback(22, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(23, msg, null);
				}
				break;
			case 7:
				if (result == 0) {
					TcyListenerWrapper.getInstance().onCallback(27, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(28, msg, null);
				}
				break;
			case 8:
				if (result == 0) {
					TcyListenerWrapper.getInstance().onCallback(29, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(30, msg, null);
				}
				break;
			case 10:
				if (result == 0) {
					TcyListenerWrapper.getInstance().onCallback(24, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(25, msg, null);
				}
				break;
			// The result is ignored here, so code 26 is sent whether the action succeeded or
			// failed.
			case 11:
				TcyListenerWrapper.getInstance().onCallback(26, msg, null);
				break;
			case 12:
				if (result == 0) {
					TcyListenerWrapper.getInstance().onCallback(31, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(32, msg, null);
				}
				break;
			case 13:
				if (result == 0) {
					TcyListenerWrapper.getInstance().onCallback(33, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(34, msg, null);
				}
				break;
			case 14:
				if (result == 0) {
					TcyListenerWrapper.getInstance().onCallback(35, msg, null);
				} else {
					TcyListenerWrapper.getInstance().onCallback(36, msg, null);
				}
				break;
			// Unknown ActionIDs send no callback at all, so a listener waiting on one gets no
			// reply.
			default:
				break;
		}
	}
}
