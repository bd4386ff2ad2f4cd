package com.ct108.sdk.pay;

import android.app.Activity;

import com.ct108.sdk.common.ProtocalKey;

import java.util.HashMap;

/**
 * Stand-in for the billing services behind the pay methods: it takes no money and answers unpaid
 * at once. Only a test's own call may set paid.
 */
public abstract class BillingStandIn extends PayMethod {
	public static boolean paid = false;

	@Override
	public void pay(Activity activity, PayUserInfo payUserInfo) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put(ProtocalKey.USERID, payUserInfo.getUserId());
		onPayed(paid ? 0 : -1, paid ? "支付成功" : "未付款", data);
	}
}
