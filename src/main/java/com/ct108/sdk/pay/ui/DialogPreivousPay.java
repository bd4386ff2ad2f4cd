/*
 * The constructor finds the way whose id equals payway and shows its name on the previous button,
 * which starts that way. The other button closes this dialog and opens the common one.
 */
package com.ct108.sdk.pay.ui;

import android.app.Activity;
import android.view.View;

import com.ct108.sdk.pay.Ct108PayActivity;
import com.ct108.sdk.pay.DialogBaseLogic;
import com.ct108.sdk.pay.PayHelper;
import com.ct108.sdk.pay.PayUtility;
import com.ct108.sdk.pay.PayWayInfo;

/**
 * Offers the way of the last successful payment again, or the other ways.
 */
public class DialogPreivousPay extends DialogBaseLogic {
	private PayWayInfo previousWay;

	public DialogPreivousPay(Activity activity, int payway) {
		super(activity, "ct108_dialog_previous_pay");
		for (PayWayInfo way : PayHelper.getPayWayInfo(activity)) {
			// With no match, previousWay and the pay way name stay null. The button's startPayWay
			// then finds no class and reports -1.
			if (way.getId() == payway) {
				previousWay = way;
				setPayWayName(way.getName());
				PayUtility.setPayUIInfo(activity, view, "ct108_pay_previous", way.getName());
			}
		}
		findView("ct108_pay_previous").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Ct108PayActivity) DialogPreivousPay.this.activity).setcurrentPayWayInfo(previousWay);
				startPayWay(DialogPreivousPay.this.activity);
			}
		});
		findView("ct108_pay_other").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchToDialogCommonPay(false);
			}
		});
	}

	/**
	 * Closes first so only one pay dialog is open. quickPayFlag only picks the common dialog's
	 * title.
	 */
	public void switchToDialogCommonPay(boolean quickPayFlag) {
		close();
		((Ct108PayActivity) activity).createCommonPayDialog(quickPayFlag);
	}
}
