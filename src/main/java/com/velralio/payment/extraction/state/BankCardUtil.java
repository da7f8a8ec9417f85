/*
 * Builds the request entities for the bank-card payment screens and sends them through the calling
 * activity's requestHttp, alongside small helpers for those screens. The request builders cover
 * card-number checks, last-four-digit checks, SMS code requests and the quick-pay order, which may
 * carry cash-account, fast-card and points parts. The helpers group card digits for display, turn
 * certificate type names into codes through the static IdTypeMaps table, look up bank names in
 * PaymentDataBus, copy a CreditCardInfo into a RequestCreditCardInfo and filter payment methods by
 * the cash and points switches. Each request builder catches its own exceptions, logs them only
 * when DEBUG is on and shows a string resource to the user.
 */
package com.velralio.payment.extraction.state;

import android.util.Log;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.entity.Device;
import com.velralio.payment.entity.PayFastCard;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.entity.request.QuickPayGetMsgRequest;
import com.velralio.payment.entity.request.QuickPayRequest;
import com.velralio.payment.entity.request.ValidCreditCardLastFourNumV2Req;
import com.velralio.payment.entity.request.VerifyCreditCardForNewReq;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankCardUtil {
	private static final String TAG = "BankCardUtil";

	/**
	 * Maps certificate type names to integer codes; it is filled once in the static block below,
	 * and later code only reads it.
	 */
	private static HashMap<String, Integer> IdTypeMaps = null;

	static {
		if (IdTypeMaps == null) {
			IdTypeMaps = new HashMap<String, Integer>();
		}
		// Codes run from 0 to 9; "Unknown" maps to 9, while getIdType returns 0 for any name
		// missing from this table.
		IdTypeMaps.clear();
		IdTypeMaps.put("IDCard", 0);
		IdTypeMaps.put("Officer", 1);
		IdTypeMaps.put("HuiXiang", 2);
		IdTypeMaps.put("GangAoPassport", 3);
		IdTypeMaps.put("Passport", 4);
		IdTypeMaps.put("Stay", 5);
		IdTypeMaps.put("Others", 6);
		IdTypeMaps.put("Taiwaner", 7);
		IdTypeMaps.put("TaiwanPass", 8);
		IdTypeMaps.put("Unknown", 9);
	}

	/**
	 * Copies every argument unchanged into a VerifyCreditCardForNewReq and posts it to
	 * payment_CreditCardValidation with a StringResponse type; nothing is returned, because
	 * act.requestHttp does the sending.
	 */
	public static void requestVerifyBankCardNum(BaseNetActivity<IResponse<?>> act, int bizType, int channelType, int language, String bankcardNo,
			String cardNo, long cardHistoryId, int cardHistoryType, String orderId, int type) {
		VerifyCreditCardForNewReq verifyReq = new VerifyCreditCardForNewReq();
		verifyReq.setBizType(bizType);
		verifyReq.setChannelType(channelType);
		verifyReq.setLanguage(language);
		verifyReq.setBankcardNo(bankcardNo);
		verifyReq.setCardNo(cardNo);
		verifyReq.setCardHistoryId(cardHistoryId);
		verifyReq.setCardHistoryType(cardHistoryType);
		verifyReq.setOrderId(orderId);
		verifyReq.setType(type);
		act.requestHttp(verifyReq, PaymentApi.payment_CreditCardValidation, StringResponse.class, true);
	}

	public static void requestVerifyLastFourNumNew(BaseNetActivity<IResponse<?>> act, int bizType, RequestCreditCardInfo creditCardInfo,
			String lastFourNum) {
		// An empty lastFourNum sends nothing and shows no message.
		if (!PaymentUtil.isEmptyString(lastFourNum)) {
			try {
				ValidCreditCardLastFourNumV2Req request = new ValidCreditCardLastFourNumV2Req();
				// The card-library id is cast to int before it is sent.
				request.creditCardHistoryId = (int) creditCardInfo.Id;
				request.businessType = String.valueOf(bizType);
				request.memberCardNo = String.valueOf(UserClientUtil.getCardNo());
				// The stored card number is decrypted so that its first twelve characters can be
				// sent with the four digits the user typed; if it decrypts to null, firstTwelveNum
				// stays unset, and if it has fewer than 12 characters substring throws and the
				// catch below runs.
				String creditCardNo = PaymentUtil.decodingAndDecrypt(creditCardInfo.CreditCardNumber);
				if(null != creditCardNo){
					request.firstTwelveNum = creditCardNo.substring(0, 12);
				}
				request.lastFourNum = lastFourNum;
				// The card type is always sent as "1" here.
				request.cardType = String.valueOf(1);
				request.creditCardTypeId = creditCardInfo.CreditCardType.Id;
				act.requestHttp(request, PaymentApi.ValidCreditCardLastFourNumV2Req, StringResponse.class, true);
			} catch (Exception e) {
				if (PaymentConstants.DEBUG) {
					Log.e(TAG, "requestVerifyLastFourNum():" + e.getMessage());
				}
				PaymentUtil.showInfo(act, act.getString(R.string.payment_get_verifycard_error));
			}
		}
	}

	/**
	 * 每四个字符后插入一个空格
	 * 
	 * @param srcStr
	 *            需要处理的字符串
	 */
	public static String showMarkStr(String srcStr) {
		StringBuilder sb;
		// Null or empty input is returned as it is.
		if (PaymentUtil.isEmptyString(srcStr) || srcStr.length() <= 0) {
			return srcStr;
		}
		sb = new StringBuilder();
		char[] arr = srcStr.toCharArray();
		for (int i = 0; i < arr.length; i++) {
			sb.append(arr[i]);
			// A space follows every fourth character, so "1234567890" becomes "1234 5678 90"; a
			// length that divides by four leaves a trailing space, as in "12345678" becoming "1234
			// 5678 ".
			if ((i + 1) % 4 == 0) {
				sb.append(' ');
			}
		}
		return sb.toString();
	}

	public static int getIdType(String idType) {
		// Null or unlisted names fall through to 0, the same code as "IDCard".
		if (IdTypeMaps.containsKey(idType)) {
			return IdTypeMaps.get(idType);
		}

		return 0;
	}

	public static String getBankName(PaymentDataBus paymentDataBus, int bankCategoryId, int bankCardType) {
		String result = null;
		// A card type of 2 reads the debit name table and any other value reads the credit table;
		// a category with no entry yields null.
		if (bankCardType == 2) {
			result = paymentDataBus.getBankNamesDebit().get(bankCategoryId);
		} else {
			result = paymentDataBus.getBankNamesCredit().get(bankCategoryId);
		}

		return result;
	}

	/**
	 * 获取下单获取短信验证码请求
	 */
	public static void getQuickPayGetMsgRequest(BaseNetActivity<IResponse<?>> act, String companyCode, String businessType,
			String tradeNo, String orderId, double amt, String productCode, String productSubCode, long elongCardNo,
			long cardHistoryId, int bankCardType, String bankCardNo, String cardHolder, String year, String month,
			String phoneNumber, String verifyCode, int idType, String idNo, boolean isOpenCA, double caAmount,
			double caPayAmount, Device device) {
		try {
			// A one-digit month gets a leading zero, so "3" becomes "03"; a null month throws here
			// and the catch shows payment_get_verifycode_error.
			if (month.length() == 1) {
				month = "0" + month;
			}
			String expireDate = "";
			// With a year, the expiry date is sent as year-month-01 using the padded month; with a
			// null year, it is sent as an empty string.
			if (null != year) {
				expireDate = year + "-" + month + "-01";
			}
			QuickPayGetMsgRequest request = new QuickPayGetMsgRequest();
			request.companyCode = companyCode;
			request.businessType = businessType;
			request.tradeNo = tradeNo;
			request.orderId = orderId;
			// The amount is passed through doubleFormatReturnDouble before it is sent.
			request.amt = PaymentUtil.doubleFormatReturnDouble(amt);
			request.productCode = productCode;
			request.productSubCode = productSubCode;
			request.elongCardNo = elongCardNo;
			request.cardHistoryId = cardHistoryId;// 卡库Id
			request.bankCardType = bankCardType;
			request.bankCardNo = bankCardNo;
			request.cardHolder = cardHolder;
			request.expireDate = expireDate;
			request.phoneNumber = phoneNumber;
			request.verifyCode = verifyCode;
			request.idType = idType;
			request.idNo = idNo;
			request.device = device;
			// The channel type is always "02" in this request.
			request.channelType = "02";

			act.requestHttp(request, PaymentApi.quickpay_getmsgcode, StringResponse.class, true);
		} catch (Exception e) {
			if (PaymentConstants.DEBUG) {
				Log.e(TAG, "getQuickPayGetMsgRequest():" + e.getMessage());
			}
			PaymentUtil.showInfo(act, act.getString(R.string.payment_get_verifycode_error));
		}
	}

	/**
	 * 根据请求参数组装请求实体进行请求
	 */
	public static void getQuickPayRequest(BaseNetActivity<IResponse<?>> act, String companyCode, String orderId,
			double caAmount, String notifyUrl, String tradeToken, int bizType, double totalPrice, double caProCash,
			boolean isOpenCA, double caPayAmount, int productId, String holderName, String year, String month,
			String fastTradeNo, String bankCardNo, String cvv, int idType, String idNo, String productCode,
			String productSubCode, String phoneNumber, String smsVerify, long cardHistoryId, int cardCategoryId,
			int bankCardType, boolean isSaveCardHistory, Point payPoint, boolean isSeconedPointPay,
			boolean isSeconedCashPay) {
		try {
			// The request has up to three parts: the cash-account part (ca), the fast-card part
			// (fast) and points, and each one is set or left out by its own condition below.
			QuickPayRequest request = new QuickPayRequest();

			// 组装第一次支付现金
			if (isOpenCA) {
				// 第二次是否支付现金
				if (isSeconedCashPay) {
					// The cash-account part is built only when isOpenCA is true and this is not a
					// second cash payment; otherwise ca is null.
					request.ca = null;
				} else {
					CashAccount ca = new CashAccount();
					ca.setCaAmt(caAmount);
					ca.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
					// The same currency code 4601 is used for the fast-card part below.
					ca.setCaCurrency(4601);
					request.ca = ca;
				}
			} else {
				request.ca = null;
			}

			// 组装第一次支付快钱
			if (caProCash > 0) {
				if (month.length() == 1) {
					month = "0" + month;
				}
				PayFastCard fc = new PayFastCard();
				fc.fastTradeNo = fastTradeNo;
				fc.fastAmt = PaymentUtil.doubleFormatReturnDouble(caProCash);
				fc.cardHolder = holderName;
				fc.fastCurrency = 4601;
				fc.bankCardNo = bankCardNo;
				if (null != year) {
					fc.expireDate = year + "-" + month + "-01";
				} else {
					fc.expireDate = "";
				}
				fc.idType = idType;
				fc.idNo = idNo;
				fc.productCode = productCode;
				fc.productSubCode = productSubCode;
				fc.phoneNumber = phoneNumber;
				fc.smsVerify = smsVerify;
				fc.elongCardNo = UserClientUtil.getCardNo();
				fc.cardHistoryId = cardHistoryId;
				fc.cardCategoryId = cardCategoryId;
				fc.bankCardType = bankCardType;
				// A card type of 2 sends an empty verify code in place of the cvv, the same value
				// that getBankName treats as debit.
				if (bankCardType == 2) {
					fc.verifyCode = "";
				} else {
					fc.verifyCode = cvv;
				}

				request.fast = fc;
			}

			request.cardNo = UserClientUtil.getCardNo();
			request.order_id = orderId;
			request.payment_product_id = productId;
			request.total_amt = totalPrice;
			request.business_type = String.valueOf(bizType);
			request.notify_url = notifyUrl;
			request.trade_no = tradeToken;
			request.isSaveCardHistory = isSaveCardHistory;
			request.companyCode = companyCode;

			// 积分金额为0时不提交积分
			if (payPoint != null) {
				// A points entry with a zero amount is dropped; a null point_amt throws and leads
				// to payment_get_paymethod_error.
				if (payPoint.point_amt.doubleValue() == 0) {
					payPoint = null;
				}
			}
			// On a second points payment the points part is left out whatever payPoint holds.
			request.point = isSeconedPointPay ? null : payPoint;

			act.requestHttp(request, PaymentApi.quickpay_pay, StringResponse.class, true);
		} catch (Exception e) {
			if (PaymentConstants.DEBUG) {
				Log.e(TAG, "getQuickPayRequest():" + e.getMessage());
			}
			PaymentUtil.showInfo(act, act.getString(R.string.payment_get_paymethod_error));
		}
	}

	/**
	 * 根据请求参数组装请求实体进行请求，flag为0时请求checkOrder
	 */
	public static void getQuickPayRequest(BaseNetActivity<IResponse<?>> act, String companyCode, String orderId,
			double caAmount, String notifyUrl, String tradeToken, int bizType, double totalPrice, double caProCash,
			boolean isOpenCA, double caPayAmount, int productId, String holderName, String year, String month,
			String fastTradeNo, String bankCardNo, String cvv, int idType, String idNo, String productCode,
			String productSubCode, String phoneNumber, String smsVerify, long cardHistoryId, int cardCategoryId,
			int bankCardType, boolean isSaveCardHistory, Point payPoint, boolean isSeconedPointPay,
			boolean isSeconedCashPay,int flag) {
		// Assembles the request exactly like the overload above; only the endpoint choice at the
		// end differs.
		try {
			QuickPayRequest request = new QuickPayRequest();

			// 组装第一次支付现金
			if (isOpenCA) {
				// 第二次是否支付现金
				if (isSeconedCashPay) {
					request.ca = null;
				} else {
					CashAccount ca = new CashAccount();
					ca.setCaAmt(caAmount);
					ca.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
					ca.setCaCurrency(4601);
					request.ca = ca;
				}
			} else {
				request.ca = null;
			}

			// 组装第一次支付快钱
			if (caProCash > 0) {
				if (month.length() == 1) {
					month = "0" + month;
				}
				PayFastCard fc = new PayFastCard();
				fc.fastTradeNo = fastTradeNo;
				fc.fastAmt = PaymentUtil.doubleFormatReturnDouble(caProCash);
				fc.cardHolder = holderName;
				fc.fastCurrency = 4601;
				fc.bankCardNo = bankCardNo;
				if (null != year) {
					fc.expireDate = year + "-" + month + "-01";
				} else {
					fc.expireDate = "";
				}
				fc.idType = idType;
				fc.idNo = idNo;
				fc.productCode = productCode;
				fc.productSubCode = productSubCode;
				fc.phoneNumber = phoneNumber;
				fc.smsVerify = smsVerify;
				fc.elongCardNo = UserClientUtil.getCardNo();
				fc.cardHistoryId = cardHistoryId;
				fc.cardCategoryId = cardCategoryId;
				fc.bankCardType = bankCardType;
				if (bankCardType == 2) {
					fc.verifyCode = "";
				} else {
					fc.verifyCode = cvv;
				}

				request.fast = fc;
			}

			request.cardNo = UserClientUtil.getCardNo();
			request.order_id = orderId;
			request.payment_product_id = productId;
			request.total_amt = totalPrice;
			request.business_type = String.valueOf(bizType);
			request.notify_url = notifyUrl;
			request.trade_no = tradeToken;
			request.isSaveCardHistory = isSaveCardHistory;
			request.companyCode = companyCode;

			// 积分金额为0时不提交积分
			if (payPoint != null) {
				if (payPoint.point_amt.doubleValue() == 0) {
					payPoint = null;
				}
			}
			request.point = isSeconedPointPay ? null : payPoint;
			// A flag of 0 posts the assembled request to checkOrder; any other value posts it to
			// quickpay_pay.
			if(flag == 0){
				act.requestHttp(request, PaymentApi.checkOrder, StringResponse.class, true);
			}else{
				act.requestHttp(request, PaymentApi.quickpay_pay, StringResponse.class, true);
			}
		} catch (Exception e) {
			if (PaymentConstants.DEBUG) {
				Log.e(TAG, "getQuickPayRequest():" + e.getMessage());
			}
			PaymentUtil.showInfo(act, act.getString(R.string.payment_get_paymethod_error));
		}
	}

	/**
	 * Copies the fields one by one; only the certificate type is converted, from a name to a code
	 * through getIdType, so unknown names become 0. A null realCardInfo throws, and nothing here
	 * catches it.
	 */
	public static RequestCreditCardInfo convert2PayCardInfo(CreditCardInfo realCardInfo) {
		RequestCreditCardInfo requstInfo = new RequestCreditCardInfo();

		requstInfo.Id = realCardInfo.getId();// 卡库Id
		requstInfo.ElongCardNo = realCardInfo.getElongCardNo();// 会员卡号
		requstInfo.CreditCardType = realCardInfo.getCreditCardType();// 信用卡类型
		requstInfo.CreditCardNumber = realCardInfo.getCreditCardNumber();// 信用卡卡号
		requstInfo.HolderName = realCardInfo.getHolderName();// 持卡人姓名
		requstInfo.VerifyCode = realCardInfo.getVerifyCode();// 验证码
		requstInfo.CertificateType = BankCardUtil.getIdType(realCardInfo.getCertificateType());// 证件类型
		requstInfo.CertificateNumber = realCardInfo.getCertificateNumber();// 证件号码
		requstInfo.ExpireYear = realCardInfo.getExpireYear();// 有限期年份
		requstInfo.ExpireMonth = realCardInfo.getExpireMonth();// 有效期月份
		requstInfo.IsOverdue = realCardInfo.isIsOverdue();// 是否过期
		requstInfo.BankCardType = realCardInfo.getBankCardType();
		requstInfo.CardHistoryType = realCardInfo.getCardHistoryType();
		requstInfo.Mobile = realCardInfo.getMobile();
		requstInfo.extCardInfo = realCardInfo.getExtCardInfo();

		return requstInfo;
	}

	/**
	 * 根据现金、积分的开关过滤支付方式
	 */
	public static List<PaymentSortInfo> filterPayMethodData(int usePointsType, List<PaymentSortInfo> historyCards, boolean caOpen,
			boolean pointOpen) {
		// Always returns a new list, which is empty for null or empty input; kept items stay in
		// their input order.
		List<PaymentSortInfo> afterFilter = new ArrayList<PaymentSortInfo>();
		if (null != historyCards && historyCards.size() > 0) {
			for (int i = 0; i < historyCards.size(); i++) {
				PaymentSortInfo tempPayMethod = historyCards.get(i);
				// Points type 2 keeps only methods with supportChinaAirFlag and ignores the caOpen
				// and pointOpen switches.
				if (usePointsType == 2) {
					if (tempPayMethod.supportChinaAirFlag) {
						afterFilter.add(tempPayMethod);
					}
				} else {
					// 现金开启时，只加载支持现金支付的支付方式
					if (caOpen && !tempPayMethod.supportCaFlag) {
						continue;
					}

					// 积分开启时，只加载支持积分支付的支付方式
					if (pointOpen && !tempPayMethod.supportPointFlag) {
						continue;
					}
					afterFilter.add(tempPayMethod);
				}
			}
		}

		return afterFilter;
	}
}
