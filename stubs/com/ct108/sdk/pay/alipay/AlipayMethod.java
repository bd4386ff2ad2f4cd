package com.ct108.sdk.pay.alipay;

import com.ct108.sdk.pay.BillingStandIn;

/**
 * Stand-in for the pay method of pay way 2: see BillingStandIn.
 */
public class AlipayMethod extends BillingStandIn {
}
