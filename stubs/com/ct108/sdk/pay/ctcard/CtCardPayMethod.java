package com.ct108.sdk.pay.ctcard;

import com.ct108.sdk.pay.BillingStandIn;

/**
 * Stand-in for the card-pay service that takes a card number and password: see BillingStandIn.
 * It checks no card.
 */
public class CtCardPayMethod extends BillingStandIn {

	public CtCardPayMethod(String cardNumber, String password) {
	}
}
