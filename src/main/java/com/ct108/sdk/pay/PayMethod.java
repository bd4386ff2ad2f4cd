/*
 * Pay methods are created by reflection in startPayWay or directly by a dialog. Each implements
 * pay() and reports through onPayed, which forwards to the callback that must be set before pay().
 */
package com.ct108.sdk.pay;

import android.app.Activity;

import java.util.HashMap;

/**
 * The base of every pay method. DialogBaseLogic starts it with pay(); it reports through onPayed
 * to the pay callback set on it.
 */
public abstract class PayMethod {
	private PayCenter.PayResponse payCallback;

	public void setPayCallback(PayCenter.PayResponse payCallback) {
		this.payCallback = payCallback;
	}

	public abstract void pay(Activity activity, PayUserInfo payUserInfo);

	public void onPayed(int result, String msg, HashMap<String, Object> data) {
		payCallback.onPayed(result, msg, data);
	}
}
