/*
 * Keeps the one open payment as shared state. StartPay stores the order and the caller's
 * PayResponse, then opens Ct108PayActivity. The dialogs read the order through getPayInfo, and
 * outcomes come back through onPaySuccessed, onPayFailed or onPayCancelled as codes 0, -1 and -4.
 */
package com.ct108.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Runs one payment at a time: keeps the order, opens Ct108PayActivity and hands its outcome to
 * the caller's PayResponse (0 paid, -1 failed, -4 cancelled).
 */
public class PayCenter {

	public interface PayResponse {
		void onPayed(int resultCode, String resultDesc, HashMap<String, Object> payInfo);
	}

	private static PayCenter instance = null;
	private PayInfo payInfo;
	private PayResponse payResponse;

	public static synchronized PayCenter getInstance() {
		if (instance == null) {
			instance = new PayCenter();
		}
		return instance;
	}

	public void StartPay(Context context, Hashtable<String, String> order, PayResponse response) {
		// Both fields are replaced, so a new order drops the callback of a payment that is still
		// open.
		payInfo = new PayInfo(order);
		payResponse = response;
		Intent intent = new Intent(context, Ct108PayActivity.class);
		if (order.containsKey("QuickPayWay")) {
			// "2" becomes the int extra 2. A value that is not a number throws here, after both
			// fields above have already been replaced.
			intent.putExtra("QuickPayWay", Integer.parseInt(order.get("QuickPayWay")));
		}
		if (!(context instanceof Activity)) {
			// Android requires a new task when an activity is started from a context that is not
			// an activity, such as the application.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

	public void onPaySuccessed(HashMap<String, Object> data) {
		respond(0, "支付成功", data);
	}

	public void onPayFailed(String msg) {
		respond(-1, msg, null);
	}

	public void onPayCancelled(HashMap<String, Object> data) {
		respond(-4, "支付取消", data);
	}

	/**
	 * Ends the open payment: later outcomes are not reported again.
	 */
	public void setPayCompletedStatus() {
		payResponse = null;
	}

	private void respond(int resultCode, String resultDesc, HashMap<String, Object> data) {
		if (payResponse != null) {
			payResponse.onPayed(resultCode, resultDesc, data);
		}
	}
}
