/*
 * Defines fixed string keys as public static final String constants. The class has no methods and
 * no state, so callers only read these values. The literal value is what matters when matching
 * keys, not the constant's name, and for several members the two are spelled differently.
 */
package com.ct108.sdk.common;

public class ProtocalKey {

	public static final String USERNAME = "UserName";
	public static final String PASSWORD = "Password";

	/**
	 * Values are case-sensitive literals, so "Data" and "data" would be different keys to any code
	 * that matches on them.
	 */
	public static final String DATA = "Data";
	public static final String MESSAGE = "Message";
	public static final String STATUSCODE = "StatusCode";

	public static final String OLDUSERNAME = "OldUserName";
	public static final String NEWUSERNAME = "NewUserName";

	public static final String VERIFYCODE = "VerifyCode";
	public static final String VERSION = "Version";
	public static final String USERINFO = "UserInfo";

	public static final String ID = "ID";
	public static final String MOBILE = "Mobile";
	/**
	 * HandPhone, MOBILE and MOBILEPHONE are three separate keys with different values. Code must
	 * use the one whose exact string the other side expects.
	 */
	public static final String HandPhone = "HandPhone";
	public static final String APPCODE = "AppCode";
	public static final String GAMEID = "GameID";
	public static final String USERIP = "UserIP";

	public static final String NAME = "Name";
	public static final String SEX = "Sex";
	public static final String IsBindMobile = "IsBindMobile";
	public static final String SYSTEMID = "SystemID";
	public static final String IMEIID = "ImeiID";
	public static final String IMSIID = "ImsiID";
	public static final String WIFIID = "WifiID";
	public static final String SIMSERIALNO = "SimSerialNO";
	public static final String HARDINFO = "HardInfo";
	public static final String MOBILEHARDINFO = "MobileHardInfo";

	public static final String DIALOGSTRING = "DialogString";

	public static final String PREVLOGONINFO = "PrevLogonInfo";
	/**
	 * Unlike most values here, this one starts with a lowercase letter ("newPassword"). A lookup
	 * with "NewPassword" would not match it.
	 */
	public static final String NEWPASSWORD = "newPassword";

	public static final String IsFromUserCenter = "IsFromUserCenter";

	/**
	 * APPID ("AppId") and AppID ("AppID") differ only in the case of the final letter. They are
	 * two distinct keys, not aliases.
	 */
	public static final String APPID = "AppId";
	public static final String MOBILEPHONE = "MobilePhone";
	public static final String USERID = "UserID";

	public static final String PAYCARDINFO = "PayCardInfo";
	public static final String PAYUSERINFO = "PayUserInfo";
	public static final String CODEID = "CodeID";

	public static final String IsVerifiedIDCard = "IsVerifiedIDCard";
	public static final String IsVerifiedIDCard2 = "IsVerifiedIDCard2";

	public static final String IsVerifiedMobile = "IsVerifiedMobile";

	public static final String IsVerifiedEmail = "IsVerifiedEmail";

	public static final String VERIFYIMAGE = "VerifyImage";
	public static final String VERIFYCODETYPE = "VerifyCodeType";
	/**
	 * These two keys use snake_case and lowerCamelCase spellings rather than the PascalCase used
	 * by most values.
	 */
	public static final String VERIFYCODEKEY = "verify_code_key";
	public static final String VERIFYDATA = "verifyData";

	/**
	 * The constant names say TAKEN but the values say Token. Lookups depend only on the value.
	 */
	public static final String ACCESSTAKEN = "AccessToken";
	public static final String LOGINTAKEN = "LoginToken";
	public static final String EXPIREDTIMESTAMP = "ExpiredTimestamp";

	public static final String IsUpdateUserNameSuccessed = "IsUpdateUserNameSuccessed";
	public static final String IsUpdatePasswordSuccessed = "IsUpdatePasswordSuccessed";

	public static final String RECOMMENDERID = "RecommenderID";
	public static final String IsOneKeyRegHardInfo = "IsOneKeyRegHardInfo";
	/**
	 * IsOpenMobileLogon and IsOpenMobileLogin differ by one letter and are separate keys.
	 */
	public static final String IsOpenMobileLogon = "IsOpenMobileLogon";
	public static final String IsOpenMobileLogin = "IsOpenMobileLogin";
	public static final String COUNTRY = "Country";
	public static final String CITY = "City";
	public static final String BIRTHDAY = "Birthday";
	public static final String NATIVECITY = "NativeCity";
	public static final String REGIP = "RegIP";
	public static final String DOWNLOADGROUP = "DownloadGroup";
	public static final String REGFROM = "RegFrom";
	public static final String USERTYPE = "UserType";
	public static final String FROMAPPID = "FromAppId";
	public static final String OSNAME = "OSName";
	public static final String AppID = "AppID";
	public static final String STATEXTINFO = "StatExtInfo";

	/**
	 * SMSCODE ("SmsCode") and SMS_VERIFY_CODE ("SmsVerifyCode") are distinct keys, even though
	 * both carry SMS-related codes.
	 */
	public static final String SMSTOKEN = "SmsToken";
	public static final String SMSCODE = "SmsCode";
	public static final String SMS_VERIFY_CODE = "SmsVerifyCode";
	public static final String ActiveUrl = "ActiveUrl";

}
