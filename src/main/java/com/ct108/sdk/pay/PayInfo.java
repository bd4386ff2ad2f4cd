/*
 * Wraps the order table given to StartPay by reference, so later edits to that table show here.
 */
package com.ct108.sdk.pay;

import com.ct108.sdk.usercenter.UserData;

import java.util.Hashtable;

/**
 * The order being paid ("Product_Price", "hideCardPay", "supportSms", ...).
 */
public class PayInfo {
	private Hashtable<String, String> data;

	public PayInfo(Hashtable<String, String> data) {
		this.data = data;
	}

	public Hashtable<String, String> getData() {
		return data;
	}

	public boolean getSupportSms() {
		// Only the exact string "1" counts; a missing key gives false.
		return data.containsKey("supportSms") && data.get("supportSms").equals("1");
	}

	/**
	 * The signed-in account, or null when nobody is signed in.
	 */
	public PayUserInfo getPayUserInfo() {
		// Read from UserData at each call, so it reflects whoever is signed in now.
		UserData user = UserData.getInstance();
		if (user.getUserName() == null || user.getUserName().equals("")) {
			return null;
		}
		return new PayUserInfo(user.getUserId());
	}
}
