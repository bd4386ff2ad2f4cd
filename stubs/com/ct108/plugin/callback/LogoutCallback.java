package com.ct108.plugin.callback;

/**
 * Stand-in for the host framework's exit callback.
 */
public interface LogoutCallback {
	void onConfirm();

	void onCancel();
}
