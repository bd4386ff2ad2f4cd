/*
 * Decides which payment ways and which dialog are available, using ConfigReader's config,
 * PayCenter's pay info and device checks. getPayWayInfo filters the configured ways: SMS needs SIM
 * support and a price of at most 20, WeChat needs the reflected install check, and card needs
 * hideCardPay not set to "1". chooseDialog maps a requested quick way, or the saved last way, to
 * one of the dialog ids below. Static state is shared across calls: getPayWayInfo overwrites
 * CURRENT_QUICKPAY_ID, and getSmsPayWay sets the carrier flags that CanPaySms reads. getSmsPayWay
 * must therefore run first for a carrier check to pass.
 */
package com.ct108.sdk.pay;

import android.content.Context;

import com.ct108.sdk.common.ConfigReader;
import com.ct108.sdk.common.JSONHelper;
import com.ct108.sdk.common.Utility;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper {
	/**
	 * These are pay-way ids from config. The dialog ids below are a separate numbering that shares
	 * values, for example 5 is both the card way and the card dialog.
	 */
	private static final int SMS_PAY_ID = 1;
	private static final int WECHAT_PAY_ID = 4;
	public static final String PAYWAY = "PAYWAY";

	// 用在最后创建支付界面对话框
	public static final int QUICK_PAY_ID = 0;
	public static final int CARD_PAY_ID = 5;
	public static final int PREVIOUS_PAY_ID = 6;
	public static final int COMMON_PAY_ID = 7;
	public static final int CHANNEL_QUICKPAY_ID = 8;

	/**
	 * Defaults to 101. Every getPayWayInfo call overwrites it with the last config id above 100.
	 */
	public static int CURRENT_QUICKPAY_ID= 101;//quickpayinitial in module id


	/**
	 * Returns null when the config has no "sms" entry or that entry is JSON null.
	 */
	public static String getSmsPay(){	//smspay given by config
		String smspay = null;
		JSONObject jsUserSdk = ConfigReader.getInstance().getUserSDK();

		if (jsUserSdk != null && jsUserSdk.has("sms") && !jsUserSdk.isNull("sms")) {
			try {
				smspay = jsUserSdk.getString("sms");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return smspay;
	}
		
	public static boolean isSms(int id) {
		return (id == SMS_PAY_ID);
	}

	public static boolean isWeChat(int id) {
		return (id == WECHAT_PAY_ID);
	}
	
	public static boolean isSupportSms(Context context) {
		// A null context returns false before getPayInfo() is reached. Otherwise PayCenter must
		// already hold pay info.
		return (context != null && PayCenter.getInstance().getPayInfo().getSupportSms() && Utility.isSupportSim(context));
	}
	
	/**
	 * Any exception, including a missing WeChat class, leaves the result false.
	 */
	public static boolean isWXAppInstalledAndSupported(Context context) {
		boolean result = false;
		
		try {
			@SuppressWarnings("rawtypes")
			Class cls = Class.forName("com.ct108.sdk.pay.wechat.WeChatPayMethod");

			if (cls == null) {
				
			} else {
				@SuppressWarnings("unchecked")
				Method method = cls.getMethod("isWXAppInstalledAndSupported", Context.class);
				
				if (method == null) {
				} else {
					Object object = method.invoke(cls, context);
					result = ((Boolean) object).booleanValue();
				}
			}
		} catch (Exception e) {
		}
		
		return result;
	}

	private static boolean isCardPay(int id) {
		return (id == CARD_PAY_ID);
	}

	// 判断是否隐藏一卡通支付
	public static boolean isHideCardPay(Context context) {
		boolean isHide = true;
		if (context != null) {
			Hashtable<String, String> data = PayCenter.getInstance().getPayInfo().getData();
			isHide = data.containsKey("hideCardPay") && data.get("hideCardPay").equals("1");
		}
		return isHide;
	}

	public static ArrayList<PayWayInfo> getPayWayInfo(Context context) {
		JSONArray payways = ConfigReader.getInstance().getPayWays();
		ArrayList<PayWayInfo> list = new ArrayList<PayWayInfo>();
		if (payways != null) {
			for (int i = 0; i < payways.length(); i++) {
				JSONObject possibleway;
				try {
					possibleway = payways.getJSONObject(i);
					String name = possibleway.getString("name");
					int id = JSONHelper.getJSONInt(possibleway, "id");
					// When several ids exceed 100, the last one wins. For example, ids 101 then
					// 102 leave 102.
					if(id>100){
						CURRENT_QUICKPAY_ID = id;
					}
					// Product_Price must be an integer string. Only JSONException is caught in
					// this loop.
					int price = Integer.valueOf(PayCenter.getInstance().getPayInfo().getData().get("Product_Price"));
					

					// 判断是否支持该支付方式
					if ((!isSms(id) || (isSupportSms(context) && (price <= 20)))// 注释：支持短信，且价格不超过20
							&& (!isWeChat(id) || isWXAppInstalledAndSupported(context)) // 注释：判断是否支持微信
							&& (!isCardPay(id) || !isHideCardPay(context))) // 判断是否隐藏一卡通支付
					{
						PayWayInfo way = new PayWayInfo();
						way.setName(name);
						way.setPayMethod(getPayMethodByID(id));
						way.setVersion(JSONHelper.getJSONString(possibleway, "version", "0"));
						way.setId(id);
						list.add(way);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;

	}

	public static final int MAX_TITLE_COUNT = 10;
	/**
	 * Returns the implementing class name, or "" for ids with no entry, such as card id 5.
	 */
	public static String getPayMethodByID(int id) {
		String payMethod = "";
		switch (id) {
		case SMS_PAY_ID:
			payMethod = "com.ct108.sdk.pay.SmsPayMethod";
			break;
		case 2:
			payMethod = "com.ct108.sdk.pay.alipay.AlipayMethod";
			break;
		case 3:
			payMethod = "com.ct108.sdk.pay.union.UnionPayMethod";
			break;
		case WECHAT_PAY_ID:
			payMethod = "com.ct108.sdk.pay.wechat.WeChatPayMethod";
			break;
		case 102:
			payMethod = "com.ct108.sdk.pay.oppo.OppoPayMethod";
			break;
		case 101:
			payMethod = "com.ct108.sdk.pay.oppo.nearme.gamecenter.OppoPayMethod";
			break;
		}
		return payMethod;
	}

	/**
	 * Checks only whether the config lists id 4, not whether WeChat is installed.
	 */
	public static boolean hasWechatPay(Context context) {
		JSONArray payways = ConfigReader.getInstance().getPayWays();
		if (payways != null) {
			for (int i = 0; i < payways.length(); i++) {
				JSONObject possibleway;
				try {
					possibleway = payways.getJSONObject(i);
					String id = JSONHelper.getJSONInt(possibleway, "id") + "";
					if (id.equals(WECHAT_PAY_ID + "")) {
						return true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	public static int chooseDialog(int quickPay, PayCenter.PayResponse iPayResponseBack) {
		Ct108PayActivity ct108PayActivity = (Ct108PayActivity) iPayResponseBack;
		int result = -1;
		// A requested way that the device cannot use is reported as failed through onPayed, and -1
		// is returned. Way 5 maps to the card dialog, and every other supported way maps to the
		// quick dialog.
		if (quickPay > QUICK_PAY_ID) {
			if (isSms(quickPay) && !isSupportSms(ct108PayActivity)) {
				ct108PayActivity.onPayed(-1, "请确认sim卡是否插入或者sim卡是否可用", null);
			} else if (isWeChat(quickPay) && !isWXAppInstalledAndSupported(ct108PayActivity)) {
				ct108PayActivity.onPayed(-1, "请确认微信是否安装或者当前版本是否支持支付", null);
			} else {
				result = quickPay == Ct108PayActivity.PAYWAY_CTCARD ? CARD_PAY_ID : QUICK_PAY_ID;
			}
		} else {
			int payway = PaySharedPreferences.GetIntgerValue(ct108PayActivity, PAYWAY);
			int price = Integer.valueOf(PayCenter.getInstance().getPayInfo().getData().get("Product_Price"));
			// Example: saved way 1 at price 30 gives COMMON_PAY_ID (7), while saved way 2 gives
			// PREVIOUS_PAY_ID (6).
			if (payway != QUICK_PAY_ID) {
				if (isSms(payway) && price > 20) {
					result = COMMON_PAY_ID;
				} else {
					result = PREVIOUS_PAY_ID;
				}
			}else{
				String usingSDKName = ConfigReader.getInstance().getUsingSDKName();
				// With nothing saved, the "tcy" SDK or usable SMS gives the common dialog.
				// Anything else uses the channel quick dialog.
				if (usingSDKName.equals("tcy") || (isSupportSms(ct108PayActivity) && CanPaySms(ct108PayActivity))) {
					result = COMMON_PAY_ID;
				} else {
					result = CHANNEL_QUICKPAY_ID;
				}
			}
		}
		return result;
	}

	private static boolean CanPaySms(Context context) {
		boolean haveMobileNum = false;
		String smspay = ConfigReader.getInstance().getSmsPay();

		// The literal string "null" is treated the same as a missing value.
		if (smspay != null && !smspay.equals("null")) {
			if (smspay.equals("sk")) {
				// sk支付
				haveMobileNum = true;
			} else {
				try{
					// The detected carrier must appear in the SMS pay-way config. A null sim type
					// throws inside this try and leaves the result false.
					if (getSimType(context).equals("chinamobile") && !haveMobile) {
						//config中没有移动运营商
					} else if (getSimType(context).equals("chinaunicom") && !haveUnion) {
						//config中没有联通运营商
					} else if (getSimType(context).equals("chinatele") && !haveTele) {
						//config中没有电信运营商
					} else if (getSimType(context).equals("error")) {
						// 无法识别运营商，跳到渠道支付界面
					} else {
						haveMobileNum = true;
					}
				}catch(Exception e){}
			}
		}
		return haveMobileNum;
	}

	private static String getSimType(Context context) {
		String simType = null;
		try {
			@SuppressWarnings("rawtypes")
			Class cls = Class.forName("com.ct108.sdk.pay.sms.SimType");

			if (cls == null) {

			} else {
				@SuppressWarnings("unchecked")
				Constructor constructor = cls.getConstructor(Context.class);
				if (constructor == null) {

				} else {
					// Constructs SimType with the context, then reads its static simType field. It
					// returns null on any exception.
					constructor.newInstance(context);
					Field field = cls.getField("simType");
					simType = field.get(cls).toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return simType;
	}
	/**
	 * These flags start false and are only ever set to true by getSmsPayWay.
	 */
	public static   boolean haveMobile = false,haveUnion = false,haveTele = false;
	
	public static void getSmsPayWay(){
		JSONArray smspayways = ConfigReader.getInstance().getSmsPayWays();
		if (smspayways != null) {
			for (int i = 0; i < smspayways.length(); i++) {

				JSONObject possibleway;
				try {
					possibleway = smspayways.getJSONObject(i);
					String name = possibleway.getString("name");
					if(name.equals("chinamobile")) haveMobile = true;
					if(name.equals("chinaunicom")) haveUnion = true;
					if(name.equals("chinatele")) haveTele = true;

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
