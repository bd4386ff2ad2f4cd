/*
 * Checks SIM readiness: no telephony service, or any state but ready (absent, PIN-locked,
 * unknown), gives false.
 */
package com.ct108.sdk.common;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Utility {

	/**
	 * True when the device has a SIM card that is ready for use.
	 */
	public static boolean isSupportSim(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}
}
