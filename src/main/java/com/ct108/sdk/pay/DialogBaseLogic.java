/*
 * Holds the logic shared by the pay dialogs. The constructor inflates a named layout, fills in the
 * price and routes both ways of closing to Ct108PayActivity.PayDialogClosed(). Subclasses then
 * call setPayWayName and startPayWay, or call startPayMethod directly, to run a PayMethod. The
 * activity must be a Ct108PayActivity, because both close paths cast it. setPayCallback must come
 * before any start, because the method reports through that callback.
 */
package com.ct108.sdk.pay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ct108.sdk.common.PackageUtils;

/**
 * The base of the pay dialogs: shows a layout of src/main/res in a dialog with the order's price,
 * and starts the chosen pay method. Closing the dialog (its close button or the back key) ends the
 * payment through Ct108PayActivity.PayDialogClosed().
 */
public abstract class DialogBaseLogic {
	protected Activity activity;
	protected View view;
	protected Dialog dialog;
	private String payWayName;
	private PayUserInfo payUserInfo;
	private PayCenter.PayResponse payCallback;
	private PayMethod payMethod;
	private ProgressDialog loading;

	public DialogBaseLogic(Activity activity, String layoutName) {
		this.activity = activity;
		view = activity.getLayoutInflater().inflate(PackageUtils.getIdByName(activity, "layout", layoutName), null);
		dialog = PayUtility.createAlertDialog(activity, view);
		// The price comes from the open order, so PayCenter.StartPay must have stored it before a
		// dialog is built. A Product_Price of "6" shows as "6元".
		PayUtility.setPayUIInfo(activity, view, "ct108_pay_price",
				PayCenter.getInstance().getPayInfo().getData().get("Product_Price") + "元");
		findView("ct108_close").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss() does not fire the cancel listener below, so the close button reports
				// once. The back key cancels instead, and that fires the listener.
				close();
				((Ct108PayActivity) DialogBaseLogic.this.activity).PayDialogClosed();
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				((Ct108PayActivity) DialogBaseLogic.this.activity).PayDialogClosed();
			}
		});
	}

	protected View findView(String id) {
		return view.findViewById(PackageUtils.getIdByName(activity, "id", id));
	}

	public void setPayWayName(String payWayName) {
		this.payWayName = payWayName;
	}

	public void setPayUserInfo(PayUserInfo payUserInfo) {
		this.payUserInfo = payUserInfo;
	}

	public void setPayCallback(PayCenter.PayResponse payCallback) {
		this.payCallback = payCallback;
	}

	public PayMethod getPayMethod() {
		return payMethod;
	}

	public void show() {
		dialog.show();
	}

	public void close() {
		dialog.dismiss();
	}

	/**
	 * Starts the pay way named by setPayWayName. A way that is not offered, or whose pay method is
	 * not in this build, reports failure through the pay callback.
	 */
	public void startPayWay(Activity activity) {
		String className = "";
		// Matches by name, and the last way with that name wins. No match leaves className empty,
		// so Class.forName fails.
		for (PayWayInfo way : PayHelper.getPayWayInfo(activity)) {
			if (way.getName().equals(payWayName)) {
				className = way.getPayMethod();
			}
		}
		PayMethod method;
		try {
			// Needs a public no-argument constructor. A class that cannot be loaded, built or cast
			// to PayMethod reports -1.
			method = (PayMethod) Class.forName(className).newInstance();
		} catch (Exception e) {
			payCallback.onPayed(-1, "不支持该支付方式", null);
			return;
		}
		startPayMethod(activity, method);
	}

	protected void startPayMethod(Activity activity, PayMethod method) {
		payMethod = method;
		// The callback is set before pay(), so a method that reports at once still reaches it.
		payMethod.setPayCallback(payCallback);
		loading = ProgressDialog.show(activity, null, "正在支付…");
		payMethod.pay(activity, payUserInfo);
	}

	public void hideLoading() {
		// loading holds only the latest progress dialog from startPayMethod.
		if (loading != null) {
			loading.dismiss();
		}
	}
}
