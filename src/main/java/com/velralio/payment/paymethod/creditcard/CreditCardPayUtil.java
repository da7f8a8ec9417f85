/*
 * Builds card payment requests for an order and sends them through a network activity. The order
 * total is split between a cash account, points and a credit card. Card verification, card saving
 * and card list queries go out through the same activity's requestHttp. Static tables pairing bank
 * names, bank id strings and drawable ids are filled once when the class loads. Other helpers
 * check ID numbers and free text (showing a message on failure), copy payment state from a data
 * bus, and derive a pay type from intent extras.
 */
package com.velralio.payment.paymethod.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.entity.CreditCardPayData;
import com.velralio.payment.entity.PayCreditCard;
import com.velralio.payment.entity.PayReqEntity;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.entity.request.QueryCreditCardRequest;
import com.velralio.payment.entity.request.SaveCreditCardNewRequest;
import com.velralio.payment.entity.request.VerifyCreditCardForNewReq;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.riskcontrol.rcitool.PayCreditCardBean;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.StringUtils;
import com.velralio.payment.utils.UserClientUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members. Every network method hands its request to the activity, which owns the
 * call and handles the response.
 */
public class CreditCardPayUtil {
	/**
	 * Builds one payment request from loose arguments. With an open account and a positive
	 * caAmount, the card share is the total minus caAmount; otherwise it is the total minus
	 * caPayAmount. For example, total 100 with an open account of 30 gives a card amount of 70.
	 * Total 100 with caPayAmount 100 gives 0, so the request goes out with no card block. Points
	 * lower nothing here, unlike the bean-based overloads.
	 */
	@Deprecated
	public static void requestPay(BaseNetActivity<IResponse<?>> act,String orderId, double caAmount,String notifyUrl, String tradeToken,  int bizType,
			 RequestCreditCardInfo creditCardInfo,double totalPrice,boolean isOpenCA,
			 double caPayAmount,int productId, Point point) {
		try {
			double priceToPay = totalPrice;
			PayReqEntity request = new PayReqEntity();
			// The account block is attached only in this branch. In the else branch caPayAmount
			// lowers the card share, but no account object is sent.
			if(isOpenCA && caAmount > 0){
				CashAccount ca = new CashAccount();
				ca.setCaCurrency(4601);
				ca.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
				ca.setCaAmt(caAmount);
				request.setCa(ca);
				priceToPay -= caAmount;
			}else{
				priceToPay -= caPayAmount;
			}
			// The remainder must be strictly positive. A remainder of exactly 0, or a negative one
			// when deductions exceed the total, skips the card block.
			if(priceToPay > 0){
				// The month is zero-padded to two digits, so month 3 with year Y gives the expiry
				// string Y-03-01. A two-digit month such as 11 is kept as is.
				String month = "" + creditCardInfo.getExpireMonth();
				if (month.length() == 1) {
					month = "0" + month;
				}
				PayCreditCard card = new PayCreditCard();
				// The remainder passes through PaymentUtil.doubleFormatReturnDouble, so the card
				// amount is the formatted value while total_amt below keeps the unformatted total.
				card.setCc_amt(PaymentUtil.doubleFormatReturnDouble(priceToPay));
				card.setCard_holder(creditCardInfo.getHolderName());
				card.setCc_currency(4601);
				card.setCc_customer_service_amt(0);
				card.setCredit_card_no(creditCardInfo.getCreditCardNumber());
				card.setExpire_date(creditCardInfo.getExpireYear() + "-" + month
						+ "-01");
				card.setId_no(creditCardInfo.getCertificateNumber());
				card.setVerify_code(creditCardInfo.getVerifyCode() == null ? ""
						: creditCardInfo.getVerifyCode());
				card.setId_type(creditCardInfo.getCertificateType());
				card.setElongCardNo(UserClientUtil.getCardNo());
				// getCreditCardType() must not be null here. A null type throws, the catch below
				// shows the error message, and no request is sent.
				card.setCreditCardType(creditCardInfo.getCreditCardType().getId());
				card.setCreditCardName(creditCardInfo.getCreditCardType().getName());
				request.setCc(card);
			}
			// These top-level fields are set whether or not a card block was attached. A fully
			// covered order therefore still sends order id, total, business type, notify URL and
			// trade token.
			request.setCardNo(UserClientUtil.getCardNo());
			request.setOrder_id(orderId);
			request.setPayment_product_id(productId);
			request.setTotal_amt(totalPrice);
			request.setBusiness_type(String.valueOf(bizType));
			request.setNotify_url(notifyUrl);
			request.setTrade_no(tradeToken);
			request.point = point;
			// The request goes to the activity with StringResponse as the expected response type.
			// The result comes back through the activity's own response handling, since this
			// method returns nothing.
			act.requestHttp(request,
					PaymentApi.payment_pay,
					StringResponse.class, true);
		} catch (Exception e) {
			// Any exception while building or sending, such as a null card info, is logged only
			// when PaymentConstants.DEBUG is set, then shown to the user as the pay method error
			// string.
			if (PaymentConstants.DEBUG)
				Log.e(TAG, "requestPayProds():" + e.getMessage());
			PaymentUtil.showInfo(act,
					act.getString(R.string.payment_get_paymethod_error));
		}

	}
	
	/**
	 * 选银行卡网络请求 TODO请确保payParams里的值不为空
	 */
	public static void requestPay(BaseNetActivity<IResponse<?>> act,PayCreditCardBean payParams, Point point) {
		// Bean-based variant of the pay request. The card share is the total minus either caAmount
		// (account open and not a second cash pay) or caPayAmount, and then minus pointAmount.
		// With total 200, caAmount 50 and pointAmount 20, the card gets 130. When the deductions
		// reach the total, no card block is sent.
		try {
			double priceToPay = payParams.totalPrice;
			PayReqEntity request = new PayReqEntity();
			// If isSeconedCashPay is true, no account block is sent even when the account is open.
			// The account share is then only subtracted through caPayAmount.
			if(payParams.isOpenCA && !payParams.isSeconedCashPay){
				CashAccount ca = new CashAccount();
				ca.setCaCurrency(4601);
				ca.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
				ca.setCaAmt(payParams.caAmount);
				request.setCa(ca);
				priceToPay -= payParams.caAmount;
			}else{
				priceToPay-=payParams.caPayAmount;
			}
			// Points are subtracted on both branches, after the account or caPayAmount deduction.
			priceToPay-=payParams.pointAmount;
			if(priceToPay > 0){
				// Reads payParams.creditCardInfo directly, before the local alias is taken. A null
				// card info throws here and ends in the catch block.
				String month = "" + payParams.creditCardInfo.getExpireMonth();
				if (month.length() == 1) {
					month = "0" + month;
				}
				RequestCreditCardInfo creditCardInfo=payParams.creditCardInfo;
				PayCreditCard card = new PayCreditCard();
				card.setCc_amt(PaymentUtil.doubleFormatReturnDouble(priceToPay));
				card.setCard_holder(creditCardInfo.getHolderName());
				card.setCc_currency(4601);
				card.setCc_customer_service_amt(0);
				card.setCredit_card_no(creditCardInfo.getCreditCardNumber());
				card.setExpire_date(creditCardInfo.getExpireYear() + "-" + month
						+ "-01");
				card.setId_no(creditCardInfo.getCertificateNumber());
				card.setVerify_code(creditCardInfo.getVerifyCode() == null ? ""
						: creditCardInfo.getVerifyCode());
				card.setId_type(creditCardInfo.getCertificateType());
				card.setElongCardNo(UserClientUtil.getCardNo());
				card.setCreditCardType(creditCardInfo.getCreditCardType().getId());
				card.setCreditCardName(creditCardInfo.getCreditCardType().getName());
				// Adds the card info's extCardInfo, which the loose-argument overload does not
				// send.
				card.setExtCardInfo(creditCardInfo.extCardInfo);
				// Overwrites the zero set earlier in this block, so the service amount sent is
				// payParams.cc_customer_service_amt.
				card.setCc_customer_service_amt(payParams.cc_customer_service_amt);
				request.setCc(card);
			}
			request.setCardNo(UserClientUtil.getCardNo());
			request.setOrder_id(payParams.orderId);
			request.setPayment_product_id(payParams.productId);
			// total_amt is the full order total, not the card share. The request therefore carries
			// the total alongside each source's amount.
			request.setTotal_amt(payParams.totalPrice);
			request.setBusiness_type(String.valueOf(payParams.bizType));
			request.setNotify_url(payParams.notifyUrl);
			request.setTrade_no(payParams.tradeToken);
			// Forwards the caller's choice on saving the card to history; the loose-argument
			// overload never sets this field.
			request.setIsSaveCardHistory(payParams.isSaveCardHistory);
			request.point = point;
			act.requestHttp(request,
					PaymentApi.payment_pay,
					StringResponse.class, true);
		} catch (Exception e) {
			if (PaymentConstants.DEBUG)
				Log.e(TAG, "requestPayProds():" + e.getMessage());
			PaymentUtil.showInfo(act,
					act.getString(R.string.payment_get_paymethod_error));
		}

	}	
	/**
	 * 选银行卡网络请求 TODO请确保payParams里的值不为空
	 */
	public static void requestPay(BaseNetActivity<IResponse<?>> act,PayCreditCardBean payParams, Point point,int checkOrderType) {
		// Builds the request exactly like the two-argument bean overload, then uses checkOrderType
		// at the end to choose the endpoint.
		try {
			double priceToPay = payParams.totalPrice;
			PayReqEntity request = new PayReqEntity();
			if(payParams.isOpenCA && !payParams.isSeconedCashPay){
				CashAccount ca = new CashAccount();
				ca.setCaCurrency(4601);
				ca.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
				ca.setCaAmt(payParams.caAmount);
				request.setCa(ca);
				priceToPay -= payParams.caAmount;
			}else{
				priceToPay-=payParams.caPayAmount;
			}
			priceToPay-=payParams.pointAmount;
			if(priceToPay > 0){
				String month = "" + payParams.creditCardInfo.getExpireMonth();
				if (month.length() == 1) {
					month = "0" + month;
				}
				RequestCreditCardInfo creditCardInfo=payParams.creditCardInfo;
				PayCreditCard card = new PayCreditCard();
				card.setCc_amt(PaymentUtil.doubleFormatReturnDouble(priceToPay));
				card.setCard_holder(creditCardInfo.getHolderName());
				card.setCc_currency(4601);
				card.setCc_customer_service_amt(0);
				card.setCredit_card_no(creditCardInfo.getCreditCardNumber());
				card.setExpire_date(creditCardInfo.getExpireYear() + "-" + month
						+ "-01");
				card.setId_no(creditCardInfo.getCertificateNumber());
				card.setVerify_code(creditCardInfo.getVerifyCode() == null ? ""
						: creditCardInfo.getVerifyCode());
				card.setId_type(creditCardInfo.getCertificateType());
				card.setElongCardNo(UserClientUtil.getCardNo());
				card.setCreditCardType(creditCardInfo.getCreditCardType().getId());
				card.setCreditCardName(creditCardInfo.getCreditCardType().getName());
				card.setExtCardInfo(creditCardInfo.extCardInfo);
				card.setCc_customer_service_amt(payParams.cc_customer_service_amt);
				request.setCc(card);
			}
			request.setCardNo(UserClientUtil.getCardNo());
			request.setOrder_id(payParams.orderId);
			request.setPayment_product_id(payParams.productId);
			request.setTotal_amt(payParams.totalPrice);
			request.setBusiness_type(String.valueOf(payParams.bizType));
			request.setNotify_url(payParams.notifyUrl);
			request.setTrade_no(payParams.tradeToken);
			request.setIsSaveCardHistory(payParams.isSaveCardHistory);
			request.point = point;
			// With checkOrderType 0 the request goes to the checkOrder endpoint instead of paying.
			// Any other value, such as 1 or -1, sends it to payment_pay like the overload above.
			if (checkOrderType==0) {
				act.requestHttp(request,
						PaymentApi.checkOrder,
						StringResponse.class, true);
			}else {
				act.requestHttp(request,
						PaymentApi.payment_pay,
						StringResponse.class, true);
			}
		} catch (Exception e) {
			if (PaymentConstants.DEBUG)
				Log.e(TAG, "requestPayProds():" + e.getMessage());
			PaymentUtil.showInfo(act,
					act.getString(R.string.payment_get_paymethod_error));
		}
		
	}	
	
	@Deprecated
	public static void requestPay(BaseNetActivity<IResponse<?>> act,String orderId, double caAmount, String notifyUrl, String tradeToken,
			int bizType, CreditCardInfo creditCardInfo,double totalPrice,boolean isOpenCA,
			 double caPayAmount,int productId) {
	}

	/**
	 * 银行卡图标
	 */
	private static final String bankIcon = "bankIcon";
	/**
	 * 银行名称
	 */
	private static final String bankName = "bankName";
	/**
	 * Maps bank name to drawable id. For several banks, both a long and a short name point to the
	 * same drawable.
	 */
	private static Map<String, Integer> bankNameIconMap;

	/**
	 * Maps a bank id string to a small map holding the bank name under bankName and the drawable
	 * id under bankIcon. Ids run from "1" to "30" with gaps.
	 */
	private static Map<String, Map<String, Object>> bankResouce;

	/**
	 * Maps bank name to bank id string. For every bank it lists, the id matches the key used for
	 * that bank in bankResouce; for example, the name stored under "1" there maps to "1" here.
	 */
	private static Map<String, String> bankNameIdMap;
	private static final String TAG = "CreditCardPayUtil";

	static {
		// The three fillers run once, when the class is first loaded. The fields above are
		// declared without initializers, so each filler's null check creates its map before
		// filling it.
		initBankIconData();
		initBankIconData3();
		initBankResouce();
	}

	/**
	 * Each put uses a fixed key, so a repeated call would only rewrite entries with the same
	 * values.
	 */
	private static void initBankIconData() {
		if (bankNameIconMap == null) {
			bankNameIconMap = new HashMap<String, Integer>();
		}
		bankNameIconMap
				.put("招商银行", R.drawable.payment_bank_zhaoshang);
		bankNameIconMap.put("中国建设银行", R.drawable.payment_bank_jianshe);
		bankNameIconMap.put("建设银行", R.drawable.payment_bank_jianshe);
		bankNameIconMap.put("中国工商银行",
				R.drawable.payment_bank_gongshang);
		bankNameIconMap.put("工商银行", R.drawable.payment_bank_gongshang);
		bankNameIconMap.put("中国银行", R.drawable.payment_bank_zhongguo);
		bankNameIconMap.put("交通银行", R.drawable.payment_bank_jiaotong);
		bankNameIconMap.put("中信银行", R.drawable.payment_bank_zhongxin);
		bankNameIconMap.put("广发银行", R.drawable.payment_bank_guangfa);
		bankNameIconMap
				.put("中国民生银行", R.drawable.payment_bank_minsheng);
		bankNameIconMap.put("民生银行", R.drawable.payment_bank_minsheng);
		bankNameIconMap.put("兴业银行", R.drawable.payment_bank_xingye);
		bankNameIconMap.put("上海浦东发展银行",
				R.drawable.payment_bank_shanghaipudong);
		bankNameIconMap.put("浦发银行", R.drawable.payment_bank_shanghaipudong);
		bankNameIconMap.put("中国光大银行",
				R.drawable.payment_bank_guangda);
		bankNameIconMap.put("光大银行", R.drawable.payment_bank_guangda);
		bankNameIconMap.put("中国农业银行", R.drawable.payment_bank_nongye);
		bankNameIconMap.put("平安银行", R.drawable.payment_bank_pingan);
		bankNameIconMap
				.put("深圳发展银行", R.drawable.payment_bank_shenfazhan);
		bankNameIconMap.put("北京银行", R.drawable.payment_bank_beijing);
		bankNameIconMap.put("上海银行", R.drawable.payment_bank_shanghai);
		bankNameIconMap.put("华夏银行", R.drawable.payment_bank_huaxia);
		bankNameIconMap.put("中国邮政储蓄银行",
				R.drawable.payment_bank_youzheng);
		bankNameIconMap.put("宁波银行", R.drawable.payment_bank_ningbo);
		bankNameIconMap.put("花旗银行", R.drawable.payment_bank_huaqi);
	}

	/**
	 * The values are id strings, not numbers, so any lookup against bankResouce keys must compare
	 * strings.
	 */
	private static void initBankIconData3() {
		if (bankNameIdMap == null) {
			bankNameIdMap = new HashMap<String, String>();
		}
		bankNameIdMap.put("招商银行", "1");
		bankNameIdMap.put("中国建设银行", "4");
		bankNameIdMap.put("中国工商银行", "3");
		bankNameIdMap.put("中国银行", "2");
		bankNameIdMap.put("交通银行", "10");
		bankNameIdMap.put("中信银行", "5");
		bankNameIdMap.put("广发银行", "6");
		bankNameIdMap.put("中国民生银行", "21");
		bankNameIdMap.put("兴业银行", "8");
		bankNameIdMap.put("上海浦东发展银行", "22");
		bankNameIdMap.put("中国光大银行", "9");
		bankNameIdMap.put("中国农业银行", "28");
		bankNameIdMap.put("平安银行", "23");
		bankNameIdMap.put("深圳发展银行", "7");
		bankNameIdMap.put("北京银行", "24");
		bankNameIdMap.put("上海银行", "26");
		bankNameIdMap.put("华夏银行", "25");
		bankNameIdMap.put("中国邮政储蓄银行", "27");
		bankNameIdMap.put("宁波银行", "29");
		bankNameIdMap.put("花旗银行", "30");
	}

	private static void initBankResouce() {
		if (bankResouce == null) {
			bankResouce = new HashMap<String, Map<String, Object>>();
		}
		// Each id gets its own inner map. Reusing one map would leave every id pointing at the
		// bank written last.
		Map<String, Object> map = new HashMap<String, Object>();
		// 招商银行
		map.put(bankName, "招商银行");
		map.put(bankIcon, R.drawable.payment_bank_zhaoshang);
		bankResouce.put("1", map);

		// 中国银行
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put(bankName, "中国银行");
		map1.put(bankIcon, R.drawable.payment_bank_zhongguo);
		bankResouce.put("2", map1);

		// 中国工商银行
		Map<String, Object> map2 = new HashMap<String, Object>();
		// Stores the short name under id 3, while bankNameIdMap keys this bank by its longer name.
		// A name read from this table will not always find its id there.
		map2.put(bankName, "工商银行");
		map2.put(bankIcon, R.drawable.payment_bank_gongshang);
		bankResouce.put("3", map2);

		// 中国建设银行
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put(bankName, "建设银行");
		map3.put(bankIcon, R.drawable.payment_bank_jianshe);
		bankResouce.put("4", map3);

		// 中信银行
		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put(bankName, "中信银行");
		map4.put(bankIcon, R.drawable.payment_bank_zhongxin);
		bankResouce.put("5", map4);

		// 广发银行
		Map<String, Object> map5 = new HashMap<String, Object>();
		map5.put(bankName, "广发银行");
		map5.put(bankIcon, R.drawable.payment_bank_guangfa);
		bankResouce.put("6", map5);

		// 深圳发展银行
		Map<String, Object> map6 = new HashMap<String, Object>();
		map6.put(bankName, "深圳发展银行");
		map6.put(bankIcon, R.drawable.payment_bank_shenfazhan);
		bankResouce.put("7", map6);

		// 兴业银行
		Map<String, Object> map7 = new HashMap<String, Object>();
		map7.put(bankName, "兴业银行");
		map7.put(bankIcon, R.drawable.payment_bank_xingye);
		bankResouce.put("8", map7);

		// 中国光大银行
		Map<String, Object> map8 = new HashMap<String, Object>();
		map8.put(bankName, "光大银行");
		map8.put(bankIcon, R.drawable.payment_bank_guangda);
		bankResouce.put("9", map8);

		// 交通银行
		Map<String, Object> map9 = new HashMap<String, Object>();
		map9.put(bankName, "交通银行");
		map9.put(bankIcon, R.drawable.payment_bank_jiaotong);
		bankResouce.put("10", map9);

		// VISA
		Map<String, Object> map10 = new HashMap<String, Object>();
		// Ids 11, 12, 13 and 15 hold card schemes rather than banks, and there is no entry for 14.
		map10.put(bankName, "VISA");
		map10.put(bankIcon, R.drawable.payment_visa);
		bankResouce.put("11", map10);

		// MASTERCARD
		Map<String, Object> map11 = new HashMap<String, Object>();
		map11.put(bankName, "MASTERCARD");
		map11.put(bankIcon, R.drawable.payment_mastercard);
		bankResouce.put("12", map11);

		// AMEX
		Map<String, Object> map12 = new HashMap<String, Object>();
		map12.put(bankName, "AMEX");
		map12.put(bankIcon, R.drawable.payment_aexp);
		bankResouce.put("13", map12);

		// JCB
		Map<String, Object> map14 = new HashMap<String, Object>();
		map14.put(bankName, "JCB");
		map14.put(bankIcon, R.drawable.payment_jcb);
		bankResouce.put("15", map14);

		// 中国民生银行
		Map<String, Object> map113 = new HashMap<String, Object>();
		map113.put(bankName, "民生银行");
		map113.put(bankIcon, R.drawable.payment_bank_minsheng);
		bankResouce.put("21", map113);

		// 浦发银行
		Map<String, Object> map114 = new HashMap<String, Object>();
		map114.put(bankName, "浦发银行");
		map114.put(bankIcon, R.drawable.payment_bank_shanghaipudong);
		bankResouce.put("22", map114);

		// 平安银行
		Map<String, Object> map115 = new HashMap<String, Object>();
		map115.put(bankName, "平安银行");
		map115.put(bankIcon, R.drawable.payment_bank_pingan);
		bankResouce.put("23", map115);

		// 北京银行
		Map<String, Object> map116 = new HashMap<String, Object>();
		map116.put(bankName, "北京银行");
		map116.put(bankIcon, R.drawable.payment_bank_beijing);
		bankResouce.put("24", map116);

		// 华夏银行
		Map<String, Object> map117 = new HashMap<String, Object>();
		map117.put(bankName, "华夏银行");
		map117.put(bankIcon, R.drawable.payment_bank_huaxia);
		bankResouce.put("25", map117);

		// 上海银行
		Map<String, Object> map118 = new HashMap<String, Object>();
		map118.put(bankName, "上海银行");
		map118.put(bankIcon, R.drawable.payment_bank_shanghai);
		bankResouce.put("26", map118);

		// 中国邮政储蓄银行
		Map<String, Object> map119 = new HashMap<String, Object>();
		map119.put(bankName, "中国邮政储蓄银行");
		map119.put(bankIcon, R.drawable.payment_bank_youzheng);
		bankResouce.put("27", map119);

		// 农业银行
		Map<String, Object> map120 = new HashMap<String, Object>();
		map120.put(bankName, "农业银行");
		map120.put(bankIcon, R.drawable.payment_bank_nongye);
		bankResouce.put("28", map120);

		// 宁波银行
		Map<String, Object> map121 = new HashMap<String, Object>();
		map121.put(bankName, "宁波银行");
		map121.put(bankIcon, R.drawable.payment_bank_ningbo);
		bankResouce.put("29", map121);

		// 花旗银行
		Map<String, Object> map122 = new HashMap<String, Object>();
		map122.put(bankName, "花旗银行");
		map122.put(bankIcon, R.drawable.payment_bank_huaqi);
		bankResouce.put("30", map122);

	}

	/**
	 * Despite the name, this returns the entry from the given list that
	 * SupportBankUtil.searchBankcardById finds for the code. No icon table in this class is
	 * consulted.
	 */
	public static BankCardTypeInfo getBankIconById(String bankCode,
			List<BankCardTypeInfo> bankCards) {
		return SupportBankUtil.searchBankcardById(bankCode, bankCards);
	}

	/**
	 * 验证证件信息
	 * 
	 * @param act
	 * @return
	 */
	public static boolean validIDInfomation(Activity act, String certtifyCode) {
		// The checks stop at the first failure, so the user sees exactly one message. They run in
		// order: empty input, then format through ElongValidator, then StringUtils.iDCardValidate,
		// whose non-empty return is itself the message shown.
		boolean ret = true;
		if (PaymentUtil.isEmptyString(certtifyCode)) {
			PaymentUtil.showInfo(act, "身份证号码不能为空");
			ret = false;
		} else if (!ElongValidator.personIdValidation(certtifyCode)) {
			PaymentUtil.showInfo(act, "身份证格式不正确");
			ret = false;
		} else {
			String verify = StringUtils.iDCardValidate(certtifyCode);
			if (StringUtils.isNotEmpty(verify)) {
				PaymentUtil.showInfo(act, verify);
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * 验证英文名，卡号，持卡人是否含非法字符
	 * 
	 * @param act
	 * @param illegalValue
	 *            非法字符串包括：< > ' '' \
	 * @param tips
	 *            提示信息
	 * @return true 没有非法字符
	 */
	public static boolean illegalCheck(Activity act, String illegalValue,
			String tips) {
		// Input that PaymentUtil.isEmptyString treats as empty returns false without showing the
		// tip, so callers must give their own message for that case. A value such as a<b shows the
		// tip and returns false, while plain text returns true.
		boolean ret = false;
		if (PaymentUtil.isEmptyString(illegalValue)) {
			ret = false;
		} else if (illegalValue.contains("<") || illegalValue.contains(">")
				|| illegalValue.contains("\\") || illegalValue.contains("'")) {
			PaymentUtil.showInfo(act, tips);
			ret = false;
		} else {
			ret = true;
		}
		return ret;
	}

	public static void requestVerifyBankCardNum(BaseNetActivity<IResponse<?>> act,
			int bizType, int channelType, int language, String bankcardNo,
			String cardNo, long cardHistoryId, int cardHistoryType,
			String orderID, int bankId) {
		// Copies every argument into the verification request field by field. Note that bankId
		// ends up in the request's type field, and the request goes to the card validation
		// endpoint.
		VerifyCreditCardForNewReq req = new VerifyCreditCardForNewReq();
		req.setBizType(bizType);
		req.setChannelType(channelType);
		req.setLanguage(language);
		req.setBankcardNo(bankcardNo);
		req.setCardNo(cardNo);
		req.setCardHistoryId(cardHistoryId);
		req.setCardHistoryType(cardHistoryType);
		req.setOrderId(orderID);
		req.setType(bankId);
		act.requestHttp(req,
				PaymentApi.payment_CreditCardValidation,
				StringResponse.class, true);
	}

	public static void saveCreditCardNew(BaseNetActivity<IResponse<?>> act,
			SaveCreditCardNewRequest saveReq) {
		// The catch only sees exceptions thrown while handing the request to requestHttp; such a
		// failure shows the card list error string.
		try {
			act.requestHttp(saveReq, PaymentApi.saveCreditCard4XinYongZ,
					StringResponse.class, true);
		} catch (Exception e) {
			int ec = R.string.payment_get_cardlist_error;
			PaymentUtil.showInfo(act, act.getString(ec));
		}
	}

	public static void queryCreditCard(BaseNetActivity<IResponse<?>> act, String orderId) {
		try {
			QueryCreditCardRequest req = new QueryCreditCardRequest();
			// Only the user's card number, as a string, and a fixed channel id of 1000 are placed
			// in the query.
			req.cardNo = String.valueOf(UserClientUtil.getCardNo());
			req.channelId = 1000;
			act.requestHttp(req, PaymentApi.queryCreditCard4XinYongZ,
					StringResponse.class, true);
		} catch (Exception e) {
			int ec = R.string.payment_get_cardlist_error;
			PaymentUtil.showInfo(act, act.getString(ec));
		}
	}

	public static CreditCardPayData getCreditCardPayData(
			PaymentDataBus paymentDataBus) {
		// Builds a new CreditCardPayData by copying values from the bus one by one when this runs.
		// The bus itself is not kept, and a null bus throws at the first getter.
		CreditCardPayData data = new CreditCardPayData();
		data.setBankNamesCredit(paymentDataBus.getBankNamesCredit());
		data.setBankNamesDebit(paymentDataBus.getBankNamesDebit());
		data.setBankServiceRate(paymentDataBus.getBankServiceRate());
		data.setBizType(paymentDataBus.getBizType());
		data.setCAOpen(paymentDataBus.isCAOpen());
		data.setCaPayAmount(paymentDataBus.getCaPayAmount());
		data.pointAmount=paymentDataBus.pointAmount;
		data.isSeconedCashPay=paymentDataBus.isSeconedCashPay;
		data.setCaProCash(paymentDataBus.getCaProCash());
		data.setNotifyUrl(paymentDataBus.getNotifyUrl());
		data.setOrderId(paymentDataBus.getOrderId());
		data.setPayViewControllerFlag(paymentDataBus
				.getPayViewControllerFlag());
		data.setRemainingAmount(paymentDataBus.getRemainingAmount());
		data.setSaveCardHistory(paymentDataBus.isSaveCardHistory());
		data.setTotalPrice(paymentDataBus.getTotalPrice());
		data.setTradeToken(paymentDataBus.getTradeToken());
		//数据同步
		data.isSeconedPointPay=paymentDataBus.isSeconedPointPay;	
		data.pointAmountFromServer=paymentDataBus.pointAmountFromServer;
		data.caAmountFromServer=paymentDataBus.caAmountFromServer;
		data.companyCode=paymentDataBus.companyCode;
		data.device=paymentDataBus.device;
		return data;
	}

	/**
	 * An explicit type extra wins. Only when it is missing or -1 is bizType mapped; for example,
	 * bizType 1005 gives 1 and 1022 gives 4. A bizType outside the switch, or a missing one,
	 * leaves -1 as the result.
	 */
	public static int getPayTypeUtil(Intent intent){
        int type = intent.getIntExtra("type", -1);
        if(type == -1){
            int bizType = intent.getIntExtra("bizType", -1);
            switch(bizType){
                case 1002:
                    type = 0;
                    break;

                case 1001:
                case 1005:
                    type = 1;
                    break;

                case 1006:
                    type = 2;
                    break;

                case 1003:
                    type = 3;
                    break;

                case 1022:
                    type = 4;
                    break;
            }
        }
        return type;

	}

}
