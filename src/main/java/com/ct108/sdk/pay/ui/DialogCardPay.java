/*
 * The submit button checks both fields, then starts a CtCardPayMethod built from them through
 * startPayMethod. This skips the class lookup that startPayWay does.
 */
package com.ct108.sdk.pay.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ct108.sdk.pay.DialogBaseLogic;
import com.ct108.sdk.pay.PayUtility;
import com.ct108.sdk.pay.ctcard.CtCardPayMethod;

/**
 * Takes a card number and password and submits them to the card-pay service.
 */
public class DialogCardPay extends DialogBaseLogic {

	public DialogCardPay(Activity activity) {
		super(activity, "ct108_dialog_card_pay");
		findView("ct108_card_submit").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String number = ((TextView) findView("ct108_card_number")).getText().toString();
				String password = ((TextView) findView("ct108_card_password")).getText().toString();
				// If either field is empty, the code stops here with a prompt and starts nothing.
				if (number.equals("") || password.equals("")) {
					showErrorMsg("请输入卡号和密码");
				} else {
					// An earlier message is cleared before each new attempt.
					showErrorMsg("");
					startPayMethod(DialogCardPay.this.activity, new CtCardPayMethod(number, password));
				}
			}
		});
	}

	public void showErrorMsg(String msg) {
		PayUtility.setPayUIInfo(activity, view, "ct108_card_error", msg);
	}
}
