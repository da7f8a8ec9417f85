/*
 * Holds the payment module's settings as public static, non-final fields: app ids, a channel
 * number, per-method sub codes, on/off switches for each payment method, server base URLs, debug
 * flags and registered activity classes. The host app changes them through the static setters, but
 * every field can also be assigned directly, which bypasses any extra work a setter does. Some
 * setters store nothing in this class and instead hand a client object to a utility class's own
 * registration method. setAPIUrl is the only setter that rebuilds other fields from the value it
 * receives.
 */
package com.velralio.payment;

import com.velralio.payment.dialogutil.PaymentWebViewActivity;
import com.velralio.payment.utils.CAPwdResetClientUtil;
import com.velralio.payment.utils.NetConfigUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.UserClientUtil;

public class PaymentConfig {

	/** 微信appid */
	public static String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
	/** QQ 支付 QQ 互联 appid */
	public static String QQ_APPID = "YOUR_QQ_APPID";
	// 所属产品渠道号
	public static int CHANNEL_TYPE = 9103;
	/**
	 * Changed only by useHttpsForPayment; nothing in this class uses it to choose between
	 * SERVER_URL and SERVER_URL_HTTPS.
	 */
	public static boolean isHttpsOpen = false;
	// 微信产品是否可用
	public static boolean WEIXIN_USABLE = true;
	// QQ支付产品是否可用
	public static boolean QQ_PAY_USABLE = true;
	// 支付宝产品是否可用
	public static boolean ALI_PAY_USABLE = true;
	// 微信服务号产品是否可用
	public static boolean WX_SHARE_PAY_USABLE = true;

	// 招商银行是否可用
	public static boolean CMB_PAY_USABLE = true;

	// 融宝支付是否可用
	public static boolean REAPAL_PAY_USABLE = true;

	// 支付宝
	public static int ALI_PAY_SUBCODE = 4307;

	// 微信
	public static int WX_PAY_SUBCODE = 4311;

	// 微信服务号
	public static int WX_SHARE_PAY_SUBCODE = 4316;

	// QQ
	public static int QQ_PAY_SUBCODE = 4314;

	// 招商银行
	public static int CMB_PAY_SUBCODE = 4330;

	// 融宝
	public static int REAPAL_PAY_SUBCODE = 4333;

	// 通通宝
	public static int TONG_TONG_BAO_PAY_SUBCODE = 2109;

	// 登陆账户是否走直连账户系统
	public static boolean LOGIN_ACCOUNT_TO_PAY = true;
	// 信用卡有效期最多可选到当前年份后的20年
	public static final int CREDITCARD_MAX_EXPIREYEARS = 20;

	/**
	 * Starts as true and stays true until setDebugOn(false) is called.
	 */
	public static boolean DEBUG = true;
	// 是否需要打印自动化测试时的log
	public static boolean AUTO_TEST_ON = false;
	/**
	 * Deprecated together with its getter and setter, which only read and write this field.
	 */
	@Deprecated
	private static Class<?> resetCaPasswordActivity;
	/**
	 * Null until setWxPayActivity is called, and getWxPayActivity returns whatever was stored,
	 * null included.
	 */
	private static Class<?> wxPayActivity;
	/**
	 * Stores only a class object; nothing here checks that the class is an activity.
	 */
	private static Class<?> debugHttpActivity;
	public static boolean showLoadingCancelButton = false;
	// api
	public static String SERVER_URL = "http://api.example/";
	public static String SERVER_URL_HTTPS = "https://oauth.example/";
	/**
	 * Built by string concatenation when the class initializes, so it holds a copy of the base URL
	 * as it was then. Assigning SERVER_URL later does not change it; setAPIUrl rebuilds this field
	 * and the two below for that reason.
	 */
	public static String SERVER_URL_MYELONG = PaymentConfig.SERVER_URL
			+ "myelong/";
	public static String SERVER_URL_PAYMENT_BOOKING = PaymentConfig.SERVER_URL
			+ "payment/booking/";
	public static String SERVER_URL_HOTEL = PaymentConfig.SERVER_URL
			+ "hotel/";
	public static String SERVER_URL_MYELONG_HTTPS = PaymentConfig.SERVER_URL_HTTPS
			+ "myelong/";
	// MVT管理
	public static String mvtToolClassName = "com.velralio.utils.MVTTools";
	public static String mvtToolMethodName = "getMvtExpVarValue";
	/**
	 * Stored as a plain int; the documented values are 1 and 0, but any int passed to
	 * setPaymentMvtFlag is kept unchanged.
	 */
	public static int paymentMvtFlag = 0;

	@Deprecated
	public static Class<?> getResetCaPasswordActivity() {
		return resetCaPasswordActivity;
	}

	@Deprecated
	public static void setResetCaPasswordActivity(
			Class<?> resetcaPasswordActivity) {
		resetCaPasswordActivity = resetcaPasswordActivity;
	}

	public static Class<?> getWxPayActivity() {
		return wxPayActivity;
	}

	/**
	 * 请务必填入自己注册的微信支付自定义的CallBackActivity
	 * 
	 * @param wxPayActivity
	 */
	public static void setWxPayActivity(Class<?> wxPayActivity) {
		// The class object is kept as given, and nothing is checked when it is stored.
		PaymentConfig.wxPayActivity = wxPayActivity;
	}

	public static void setDebugHttpActivity(Class<?> activity) {
		PaymentConfig.debugHttpActivity = activity;
	}

	public static Class<?> getDebugHttpActivity() {
		return PaymentConfig.debugHttpActivity;
	}

	public static Class<?> getWebViewActivity() {
		// This value is fixed to the module's own web view activity, and no setter can replace it.
		return PaymentWebViewActivity.class;
	}

	/**
	 * 设置debug
	 * 
	 * @param debugOn
	 */
	public static void setDebugOn(boolean debugOn) {
		PaymentConfig.DEBUG = debugOn;
	}

	/**
	 * 设置微信的APPID
	 * 
	 * @param appKey
	 */
	public static void setWxAppKey(String appKey) {
		WEIXIN_APPID = appKey;
	}

	/**
	 * 设置QQ_APPID
	 * 
	 * @param appKey
	 */
	public static void setQQAppId(String appKey) {
		QQ_APPID = appKey;
	}

	/**
	 * 设置微信是否可用
	 * 
	 * @param useable
	 */
	public static void setWxUseable(boolean useable) {
		// Like the other usable setters, this only flips one flag. Every such flag starts as true,
		// so a payment method stays enabled unless its setter is called with false.
		WEIXIN_USABLE = useable;
	}

	/**
	 * 设置QQ支付是否可用
	 * 
	 * @param useable
	 */
	public static void setQQPayUseable(boolean useable) {
		QQ_PAY_USABLE = useable;
	}

	/**
	 * 设置AliPay支付是否可用
	 * 
	 * @param useable
	 */
	public static void setAliPayUseable(boolean useable) {
		ALI_PAY_USABLE = useable;
	}

	/**
	 * 设置微信服务号支付是否可用
	 * 
	 * @param useable
	 */
	public static void setWXSharePayUseable(boolean useable) {
		WX_SHARE_PAY_USABLE = useable;
	}

	/**
	 * 设置CMB支付是否可用
	 * 
	 * @param useable
	 */
	public static void setCMBPayUseable(boolean useable) {
		CMB_PAY_USABLE = useable;
	}

	/**
	 * @param rEAPAL_PAY_USABLE the rEAPAL_PAY_USABLE to set
	 */
	public static void setREAPAL_PAY_USABLE(boolean rEAPAL_PAY_USABLE) {
		REAPAL_PAY_USABLE = rEAPAL_PAY_USABLE;
	}

	/**
	 * 设置微信SUBCODE
	 * 
	 * @param WXPaySubCode
	 */
	public static void setWXPaySubCode(int WXPaySubCode) {
		// The sub code setters replace the default numbers declared above. The REAPAL and
		// TONG_TONG_BAO sub codes have no setter here and change only by direct assignment.
		WX_PAY_SUBCODE = WXPaySubCode;
	}

	/**
	 * 设置微信服务号SUBCODE
	 * 
	 * @param WXSharePaySubCode
	 */
	public static void setWXSharePaySubCode(int WXSharePaySubCode) {
		WX_SHARE_PAY_SUBCODE = WXSharePaySubCode;
	}

	/**
	 * 设置AlipaySUBCODE
	 * 
	 * @param AliPaySubCode
	 */
	public static void setAliPaySubCode(int AliPaySubCode) {
		ALI_PAY_SUBCODE = AliPaySubCode;
	}

	/**
	 * 设置QQSUBCODE
	 * 
	 * @param QQPaySubCode
	 */
	public static void setQQPaySubCode(int QQPaySubCode) {
		QQ_PAY_SUBCODE = QQPaySubCode;
	}

	/**
	 * 设置 招行 SUBCODE
	 * 
	 * @param CMBPaySubCode
	 */
	public static void setCMBPaySubCode(int CMBPaySubCode) {
		CMB_PAY_SUBCODE = CMBPaySubCode;
	}

	/**
	 * 账户系支付可用
	 * 
	 * @param useable
	 */
	public static void setAccountSystemUseable(boolean useable) {
		LOGIN_ACCOUNT_TO_PAY = useable;
	}

	/**
	 * 产品可使用 Https
	 * 
	 * @param useHttps
	 */
	public static void useHttpsForPayment(boolean useHttps) {
		PaymentConfig.isHttpsOpen = useHttps;
	}

	/**
	 * 所属产品渠道号
	 * 
	 * @param channelType
	 */
	public static void setPaymentChannel(int channelType) {
		CHANNEL_TYPE = channelType;
	}

	/**
	 * 设置Api
	 * 
	 * @param url
	 */
	public static void setAPIUrl(String url) {
		// SERVER_URL is assigned first so the three derived URLs below are built from the new
		// base. For example, a base B gives B + "hotel/" for SERVER_URL_HOTEL and B +
		// "payment/booking/" for SERVER_URL_PAYMENT_BOOKING.
		SERVER_URL = url;
		SERVER_URL_MYELONG = PaymentConfig.SERVER_URL + "myelong/";
		SERVER_URL_PAYMENT_BOOKING = PaymentConfig.SERVER_URL + "payment/booking/";
		SERVER_URL_HOTEL = PaymentConfig.SERVER_URL + "hotel/";
	}

	/**
	 * 设置Https Api
	 * 
	 * @param httpUrl
	 */
	public static void setHttpsApiUrl(String httpUrl) {
		SERVER_URL_HTTPS = httpUrl;
	}

	/**
	 * 设置自动化测试的开关
	 * 
	 * @param on
	 *            是否需要打印log
	 */
	public static void setAutoTestOn(Boolean on) {
		// The Boolean parameter is auto-unboxed into the primitive field, so passing null throws a
		// NullPointerException.
		PaymentConfig.AUTO_TEST_ON = on;
	}

	/**
	 * 设置loading界面否显示cancel的按钮,
	 * 
	 * @param showCancelButton
	 */
	public static void setShowLoadingCancelButton(Boolean showCancelButton) {
		// This also unboxes, so null throws a NullPointerException, the same as setAutoTestOn.
		PaymentConfig.showLoadingCancelButton = showCancelButton;
	}

	/**
	 * 设置是否使用MVT功能,1为使用，0为不使用
	 * 
	 * @param mvtFlag
	 */
	public static void setPaymentMvtFlag(int mvtFlag) {
		PaymentConfig.paymentMvtFlag = mvtFlag;
	}

	/**
	 * 设置获取mvt方法所在类名
	 * 
	 * @param MVTToolClassName
	 */
	public static void setMvtToolClassName(String MVTToolClassName) {
		PaymentConfig.mvtToolClassName = MVTToolClassName;
	}

	/**
	 * 设置获取mvt方法所在类的方法名
	 * 
	 * @param MVTToolMethodName
	 */
	public static void setMvtToolMethodName(String MVTToolMethodName) {
		PaymentConfig.mvtToolMethodName = MVTToolMethodName;
	}

	/**
	 * 注册CountlyClient
	 * 
	 * @param countlyClient
	 */
	public static void setCountlyUtil(
			PaymentCountlyUtils.CountlyClient countlyClient) {
		// Nothing is kept in this class; the client is passed straight to PaymentCountlyUtils.
		PaymentCountlyUtils.registCountlyClient(countlyClient);
	}

	/**
	 * 注册打印日志要的LogWriterClient
	 * 
	 * @param logWriterClient
	 */
	public static void setLogWriter(
			PaymentLogWriter.LogWriterClient logWriterClient) {
		// The log writer goes to PaymentLogWriter through its method named registCountlyClient,
		// which is the same name the Countly registration uses.
		PaymentLogWriter.registCountlyClient(logWriterClient);
	}

	/**
	 * 注册用户信息获取client
	 * 
	 * @param userCLient
	 */
	public static void setUserClient(UserClientUtil.UserClient userCLient) {
		UserClientUtil.setUserClient(userCLient);
	}

	/**
	 * 注册重置密码client
	 * 
	 * @param cAPwdClient
	 */
	public static void setCAPwdResetClient(
			CAPwdResetClientUtil.CAPwdResetClient cAPwdClient) {
		CAPwdResetClientUtil.setCAPwdClient(cAPwdClient);
	}

	/**
	 * 注册网络配置文件的注册类
	 * 
	 * @param netConfigListener
	 */
	public static void setNetConfigListener(
			NetConfigUtil.NetConfigInitListener netConfigListener) {
		// The listener is registered first and initNetConfig is called right after it, so each
		// call of this setter triggers initNetConfig again.
		NetConfigUtil.setNetConfigInitListener(netConfigListener);
		NetConfigUtil.initNetConfig();
	}

	//更新支付的服务器IP或域名
	private static void updatePaymentAPIURL(String url) {
		PaymentApi[] pas = PaymentApi.values();
		// Each PaymentApi constant receives the same url through setUrl, one after another in
		// declaration order.
		for (PaymentApi pa : pas) {
			pa.setUrl(url);
		}
	}

}
