package com.ct108.sdk.pay.oppo.nearme.gamecenter;

import com.ct108.sdk.pay.BillingStandIn;

/**
 * Stand-in for the channel pay method of pay way 101: see BillingStandIn.
 */
public class OppoPayMethod extends BillingStandIn {
}
