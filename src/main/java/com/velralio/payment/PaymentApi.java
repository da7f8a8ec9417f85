/*
 * Lists the payment service endpoints as IHusky constants, each with a path name and a request
 * type. The constructor gives every constant queue level 2. getUrl returns an address stored by
 * setUrl for that constant, or else PaymentConfig.SERVER_URL, read on each call. Enum constants
 * are single instances, so an override lasts for the process and applies to every request that
 * uses that constant. toString prints name, resolved URL, type and queue level.
 */
package com.velralio.payment;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 支付接口。地址为 PaymentConfig.SERVER_URL（随 setAPIUrl 变化）加上接口名；setUrl 后改用设置的地址。
 */
public enum PaymentApi implements IHusky {

	// 收银台
	getPayProdsByOrderIdV2("payment/getPayProdsByOrderIdV2", ReqType.JAVA_POST_BODY),
	myelong_getPayProdsByOrderId("myelong/getPayProdsByOrderId", ReqType.JAVA_POST_BODY),
	/**
	 * The only constant sent as JAVA_GET; every other one uses JAVA_POST_BODY.
	 */
	getBankCardTypeList("payment/getBankCardTypeList", ReqType.JAVA_GET),
	checkOrder("payment/checkOrder", ReqType.JAVA_POST_BODY),
	payment_pay("payment/pay", ReqType.JAVA_POST_BODY),
	getPointConfigs("payment/getPointConfigs", ReqType.JAVA_POST_BODY),
	// 现金账户
	myelong_cashAmountByBizType("myelong/cashAmountByBizType", ReqType.JAVA_POST_BODY),
	myelong_verifyPayPwd("myelong/verifyPayPwd", ReqType.JAVA_POST_BODY),
	myelong_verifyCashAccountPwdForCreditLive("myelong/verifyCashAccountPwdForCreditLive", ReqType.JAVA_POST_BODY),
	// 通通宝
	getTtbaoPrePay("payment/getTtbaoPrePay", ReqType.JAVA_POST_BODY),
	getPaySmsValidCode("payment/getPaySmsValidCode", ReqType.JAVA_POST_BODY),
	// 国航里程
	pointsPaySms("payment/pointsPaySms", ReqType.JAVA_POST_BODY),
	pointsPay("payment/pointsPay", ReqType.JAVA_POST_BODY),
	// 银行卡
	payment_CreditCardValidation("payment/creditCardValidation", ReqType.JAVA_POST_BODY),
	payment_VerifyCreditCardForNew("payment/verifyCreditCardForNew", ReqType.JAVA_POST_BODY),
	ValidCreditCardLastFourNumV2Req("payment/validCreditCardLastFourNumV2", ReqType.JAVA_POST_BODY),
	payment_ValidCreditCard("payment/validCreditCard", ReqType.JAVA_POST_BODY),
	payment_verifyCreditCard("payment/verifyCreditCard", ReqType.JAVA_POST_BODY),
	payment_get_bankcard_history("payment/getBankcardHistory", ReqType.JAVA_POST_BODY),
	payment_getBankList("payment/getBankList", ReqType.JAVA_POST_BODY),
	payment_AddCreditCard("payment/addCreditCard", ReqType.JAVA_POST_BODY),
	payment_ModCreditCardForSafe("payment/modCreditCardForSafe", ReqType.JAVA_POST_BODY),
	saveCreditCard4XinYongZ("payment/saveCreditCard4XinYongZ", ReqType.JAVA_POST_BODY),
	queryCreditCard4XinYongZ("payment/queryCreditCard4XinYongZ", ReqType.JAVA_POST_BODY),
	// 快捷支付
	quickpay_verifycard("quickpay/verifycard", ReqType.JAVA_POST_BODY),
	quickpay_getmsgcode("quickpay/getmsgcode", ReqType.JAVA_POST_BODY),
	quickpay_pay("quickpay/pay", ReqType.JAVA_POST_BODY),
	// 信用住
	getSimpleOrderInfo("payment/getSimpleOrderInfo", ReqType.JAVA_POST_BODY),
	payment_trustfreeze("payment/trustfreeze", ReqType.JAVA_POST_BODY),
	// 担保
	getBookingInitInfo("payment/booking/getBookingInitInfo", ReqType.JAVA_POST_BODY),
	bookingPaySave("payment/booking/bookingPaySave", ReqType.JAVA_POST_BODY),
	validBookingCardBin("payment/booking/validBookingCardBin", ReqType.JAVA_POST_BODY),
	// 信息收集
	eanBankCardCheck("payment/eanBankCardCheck", ReqType.JAVA_POST_BODY),
	collection_info_verifycard("payment/collectionInfoVerifycard", ReqType.JAVA_POST_BODY),
	collection_info_pay("payment/collectionInfoPay", ReqType.JAVA_POST_BODY),
	// 火车票
	payOrderAmount("train/payOrderAmount", ReqType.JAVA_POST_BODY);

	private String name;
	private String url;
	private ReqType type;
	private int queneLev;

	PaymentApi(String name, ReqType type) {
		this.name = name;
		this.type = type;
		// The same for every constant here; LpsApi returns 1 instead.
		this.queneLev = 2;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getUrl() {
		// Read on each call, so a later change to PaymentConfig.SERVER_URL takes effect here
		// unless setUrl has stored a value.
		return url != null ? url : PaymentConfig.SERVER_URL;
	}

	@Override
	public void setUrl(String url) {
		// Setting null brings back the PaymentConfig fallback.
		this.url = url;
	}

	@Override
	public ReqType getType() {
		return type;
	}

	@Override
	public int getQueneLev() {
		return queneLev;
	}

	public String toString() {
		// Goes through getUrl, so the printed address reflects any override.
		return this.name + " " + getUrl() + " " + this.type + " queneLev:" + queneLev;
	}
}
