package com.ct108.sdk.usercenter;

/**
 * Stand-in for the sign-in service's result callback: each screen reports its action id and a
 * result (0 success).
 */
public interface ActionCallback {
	void onCompleted(int ActionID, int result, String msg);
}
