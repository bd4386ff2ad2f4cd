/*
 * Builds one button per way from PayHelper.getPayWayInfo, in list order. A tap records the way on
 * the Ct108PayActivity, then either swaps to the card dialog or starts the way through
 * startPayWay. quickPayFlag only changes the title.
 */
package com.ct108.sdk.pay.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ct108.sdk.pay.Ct108PayActivity;
import com.ct108.sdk.pay.DialogBaseLogic;
import com.ct108.sdk.pay.PayHelper;
import com.ct108.sdk.pay.PayUtility;
import com.ct108.sdk.pay.PayWayInfo;

/**
 * Lists the usable pay ways, a button each. Picking one starts it; card pay opens the card dialog.
 * With quickPayFlag set, the earlier way did not complete and the title asks for another.
 */
public class DialogCommonPay extends DialogBaseLogic {

	public DialogCommonPay(Activity activity, boolean quickPayFlag) {
		super(activity, "ct108_dialog_common_pay");
		PayUtility.setPayUIInfo(activity, view, "ct108_pay_title", quickPayFlag ? "支付未完成，请选择其他支付方式" : "请选择支付方式");
		ViewGroup list = (ViewGroup) findView("ct108_payway_list");
		// way is final, so each click listener keeps its own entry.
		for (final PayWayInfo way : PayHelper.getPayWayInfo(activity)) {
			Button button = new Button(activity);
			button.setText(way.getName());
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					choose(way);
				}
			});
			list.addView(button);
		}
	}

	private void choose(PayWayInfo way) {
		Ct108PayActivity payActivity = (Ct108PayActivity) activity;
		payActivity.setcurrentPayWayInfo(way);
		// Card pay needs a number and a password first. So this dialog closes and the card dialog
		// takes over, instead of a method starting here.
		if (way.getId() == PayHelper.CARD_PAY_ID) {
			close();
			payActivity.createCardPayDialog();
		} else {
			setPayWayName(way.getName());
			// Started by name, so if two ways share a name, the class of the last one is used.
			startPayWay(activity);
		}
	}
}
