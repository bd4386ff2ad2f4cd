/*
 * An Activity hosts a payment dialog. It asks PayHelper.chooseDialog which kind to build, then
 * turns the outcome into calls on the PayCenter singleton. Because it implements
 * PayCenter.PayResponse, dialogs report back through onPayed, and payStatus and failedMsg hold the
 * last outcome until closeWin reports a cancel or failure. With a "QuickPayWay" extra the window
 * shrinks to 1x1 and the pay way is started directly instead of shown. The UnionPay and WeChat
 * hooks are reached by reflection, and any exception from those calls is printed and ignored.
 */
package com.ct108.sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ct108.sdk.pay.ui.DialogCardPay;
import com.ct108.sdk.pay.ui.DialogCommonPay;
import com.ct108.sdk.pay.ui.DialogPreivousPay;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class Ct108PayActivity extends Activity implements PayCenter.PayResponse {
	/**
	 * The active dialog. It is null until init builds one and stays null when chooseDialog returns
	 * -1, so several methods null-check it.
	 */
	private DialogBaseLogic currPayDialog;
	/**
	 * Set only on the quick and channel-quick paths. Otherwise it stays null, and onPayed then
	 * skips saving the pay way.
	 */
	private PayWayInfo currentPayWayInfo;

	public static final String PAYWAY = "PAYWAY";
	public static final int PAYWAY_CHANNEL = 100;
	public static final int PAYWAY_CTCARD = 5;

	/**
	 * 0 means no quick way was requested. A positive value is a pay-way id taken from the intent
	 * extra.
	 */
	private int quickPay = 0;
	// -4: cancelled, -1: failed, 0: succeeded
	private int payStatus = -4;
	private String failedMsg = "支付失败";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (getIntent().hasExtra("QuickPayWay")) {
			quickPay = getIntent().getIntExtra("QuickPayWay", 0);
		}

		Window win = getWindow();
		// Shrinks the window to 1x1 so a quick pay runs with no visible window of its own.
		if (quickPay != 0) {
			WindowManager.LayoutParams lp = win.getAttributes();
			lp.width = 1;
			lp.height = 1;
			win.setAttributes(lp);
		}
		init();
	}

	private void init() {
		// chooseDialog may already have reported a failure through onPayed and returned -1. In
		// that case the default branch builds nothing.
		int payway = PayHelper.chooseDialog(quickPay, this);

		switch (payway) {
			case PayHelper.QUICK_PAY_ID:
				createQuickPayDialog();
				break;
			case PayHelper.COMMON_PAY_ID:
				createCommonPayDialog(false);
				break;
			case PayHelper.PREVIOUS_PAY_ID:
				createPreviousPayDialog();
				break;
			case PayHelper.CARD_PAY_ID:
				createCardPayDialog();
				break;
			case PayHelper.CHANNEL_QUICKPAY_ID:
				createChannelQuickDialog();
				break;
			default:

		}
	}

	public void createCardPayDialog() {
		currPayDialog = new DialogCardPay(this);
		currPayDialog.setPayWayName("畅唐一卡通");
		dialogCanShow();
	}

	public void createCommonPayDialog(boolean quickPayFlag) {
		currPayDialog = new DialogCommonPay(this, quickPayFlag);
		dialogCanShow();
	}

	public void createChannelQuickDialog() {
		currPayDialog = new DialogCommonPay(this, false);
		// The argument is read before getQuickPayWayInfo rescans the config. It therefore holds
		// the value left by an earlier getPayWayInfo scan, or 101 if none has run.
		setcurrentPayWayInfo(getQuickPayWayInfo(PayHelper.CURRENT_QUICKPAY_ID));
		currPayDialog.setPayWayName(currentPayWayInfo.getName());
		initcurrPayDialog();
		// Starts the pay way without calling show() and ignores whether initcurrPayDialog
		// succeeded.
		currPayDialog.startPayWay(this);
	}

	public void createPreviousPayDialog() {
		int quickpayway = PaySharedPreferences.GetIntgerValue(this, PAYWAY);
		currPayDialog = new DialogPreivousPay(this, quickpayway);
		dialogCanShow();
	}

	public void createQuickPayDialog() {
		currPayDialog = new DialogCommonPay(this, false);
		setcurrentPayWayInfo(getQuickPayWayInfo(quickPay));
		currPayDialog.setPayWayName(currentPayWayInfo.getName());
		initcurrPayDialog();
		currPayDialog.startPayWay(this);
	}

	/**
	 * Shows the dialog only when user info was attached. Otherwise it closes out at once,
	 * reporting a cancel because payStatus is still -4.
	 */
	public void dialogCanShow() {
		if (initcurrPayDialog()) {
			currPayDialog.show();
		} else {
			PayDialogClosed();
		}
	}

	public void setcurrentPayWayInfo(PayWayInfo paywayinfo) {
		currentPayWayInfo = paywayinfo;
	}

	/**
	 * Attaches PayCenter's user info and registers this activity as the callback. Returns false
	 * when either the pay info or its user info is null.
	 */
	private boolean initcurrPayDialog() {
		boolean result = false;
		if (PayCenter.getInstance().getPayInfo() != null) {
			PayUserInfo payuserinfo = PayCenter.getInstance().getPayInfo().getPayUserInfo();
			if (payuserinfo != null) {
				currPayDialog.setPayUserInfo(payuserinfo);
				currPayDialog.setPayCallback(this);
				result = true;
			}
		}
		return result;
	}

	/**
	 * Returns the first way with a matching id, or null. The list is already filtered by device
	 * support and price, so an unsupported way also yields null.
	 */
	private PayWayInfo getQuickPayWayInfo(int quickpay) {
		ArrayList<PayWayInfo> payWayList = PayHelper.getPayWayInfo(this);
		PayWayInfo info = null;
		for (int i = 0; i < payWayList.size(); i++) {
			info = payWayList.get(i);
			if (info.getId() == quickpay) {
				break;
			} else {
				info = null;
			}
		}
		return info;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports the pending cancel or failure to PayCenter, then still passes the key to the
		// default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			closeWin();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setPayStatus(int status) {
		payStatus = status;
	}

	/**
	 * Reports by payStatus: -4 sends a cancel, -1 sends a failure with failedMsg, and 0 sends
	 * nothing because success is reported in onPayed. It does not finish the activity.
	 */
	public void closeWin() {
		closeLoading();
		if (payStatus == -4) {
			PayCenter.getInstance().onPayCancelled(null);
		} else if (payStatus == -1) {
			PayCenter.getInstance().onPayFailed(failedMsg);
		}
	}
	
	/**
	 * Hands the result to the current dialog's PayMethod, which does its own reporting. It is a
	 * no-op without a dialog or method.
	 */
	private void payMethodOnCompleted(int result, String msg, HashMap<String, Object> data)
	{
		if (currPayDialog != null) {
			PayMethod payMethod = currPayDialog.getPayMethod();
			if (payMethod != null) {
				payMethod.onPayed(result, msg,  data);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			@SuppressWarnings("rawtypes")
			Class cls = Class.forName("com.ct108.sdk.pay.union.UnionPayMethod");

			if (cls == null) {
				return;
			} else {
				map.put("order_no", cls.getField("unionOrderNo").get(cls).toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// A null result intent is treated as a failure.
		if (data == null) {
			payStatus = -1;
			payMethodOnCompleted(-1, "支付失败", map);
		} else {
			// Outcome comes from the "pay_result" extra: "success", "cancel", or anything else
			// (or none) as failure.
			String str = data.getStringExtra("pay_result");

			if ("success".equalsIgnoreCase(str)) {
				payMethodOnCompleted(0, "支付成功", map);
			} else if ("cancel".equalsIgnoreCase(str)) {
				payStatus = -4;
				payMethodOnCompleted(-4, "支付取消", map);
			} else {
				payStatus = -1;
				payMethodOnCompleted(-1, "支付失败", map);
			}
		}
	}

	private void closeLoading() {
		if (currPayDialog != null) {
			Log.d("SHOWDIALOG", "CLOSE:" + currPayDialog.toString());
			try {
				currPayDialog.hideLoading();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		closeLoading();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			@SuppressWarnings("rawtypes")
			Class cls = Class.forName("com.ct108.sdk.pay.wechat.WeChatPayMethod");

			if (cls == null) {
				return;
			} else {
				@SuppressWarnings("unchecked")
				Method method = cls.getMethod("getInstance");
				if (method == null) {
					return;
				} else {
					Object object = method.invoke(cls);
					if (object == null) {
						return;
					} else {
						@SuppressWarnings("unchecked")
						Method payFinished = cls.getMethod("wechatPayFinished");
						if (payFinished == null) {
							return;
						} else {
							payFinished.invoke(object);
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A static nested class holds no reference to the activity, which has already finished when
	 * this delayed task runs.
	 */
	private static class PaySuccessRunnable implements Runnable {
		HashMap<String, Object> data;

		public PaySuccessRunnable(HashMap<String, Object> data) {
			this.data = data;
		}

		@Override
		public void run() {
			PayCenter.getInstance().onPaySuccessed(data);

		}

	}

	@Override
	public void onPayed(int result, String msg, final HashMap<String,Object> data) {
		// 当支付完成时会调用本方法
		closeLoading();
		if (result == 0) {
			payStatus = 0;
			failedMsg = "";
			// 处理成功，关闭窗口
			Handler handler = new Handler();
			// Success reaches PayCenter 100 ms later, after the dialog is closed and finish() has
			// run below.
			handler.postDelayed(new PaySuccessRunnable(data), 100);
	
			
			// Card (5) and channel ways (id 100 and above) are never saved. For example, id 2 is
			// stored, but 5 and 101 are not.
			if(currentPayWayInfo!=null && currentPayWayInfo.getId() != PayHelper.CARD_PAY_ID&& currentPayWayInfo.getId() < PAYWAY_CHANNEL)
			{
				// 保存本次支付方式，不包括一卡通支付，不包括渠道支付
				PaySharedPreferences.SetIntgerValue(this, PAYWAY, currentPayWayInfo.getId());
			}
			if (currPayDialog != null) {
				currPayDialog.close();
			}
			finish();
		} else {
			// 处理失败或者取消支付
			if (result == -4) {
				failedMsg = "取消支付";
				payStatus = -4;
			} else {
				failedMsg = msg;
				payStatus = -1;
			}

			// Always true here, because this branch only runs when result is non-zero.
			if (result != 0) {
				int payway = PaySharedPreferences.GetIntgerValue(this, PAYWAY);
				// 取消或者支付失败，跳转到普通支付界面
				if (payway != PayHelper.QUICK_PAY_ID && currPayDialog != null && currPayDialog instanceof DialogPreivousPay) {
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							((DialogPreivousPay) currPayDialog).switchToDialogCommonPay(true);
						}
					}, 300);
				}
			}

			// Quick pays other than the card way end the activity on failure or cancel. For
			// example, quickPay 4 failing reports the failure and finishes. Card or non-quick
			// flows keep the window open and show msg.
			if (quickPay > 0 && quickPay != PAYWAY_CTCARD) {
				// 失败或者取消退出
				closeWin();
				finish();
			} else {
				if (currPayDialog != null && currPayDialog instanceof DialogCardPay) {
					((DialogCardPay) currPayDialog).showErrorMsg(msg);
				} else {
					Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Reports any pending cancel or failure, finishes, then marks the payment completed in
	 * PayCenter.
	 */
	public void PayDialogClosed() {
		closeWin();
		finish();
		PayCenter.getInstance().setPayCompletedStatus();
	}
}
