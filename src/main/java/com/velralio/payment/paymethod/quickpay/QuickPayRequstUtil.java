/*
 * Static helpers that build the three quick-pay requests and send them through the caller's
 * requestHttp, each tagged with a PaymentApi value so the replies reach the activity's task
 * handling. The verify-card request checks a saved card. The message-code request carries an
 * amount net of discount or coupon. The pay request splits the total between a cash account and
 * the card. Any exception while building or sending is caught, logged only in debug builds, and
 * shown to the user as a fixed error string.
 */
package com.velralio.payment.paymethod.quickpay;

import android.util.Log;

import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.R;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.PayFastCard;
import com.velralio.payment.entity.request.QuickPayGetMsgRequest;
import com.velralio.payment.entity.request.QuickPayRequest;
import com.velralio.payment.entity.request.QuickPayVerifyCardRequest;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

public class QuickPayRequstUtil {
	private static String TAG = "QuickPayRequstUtil";

	/**
	 * cardHistoryType and cardHistoryId identify the saved card being checked; the history screen
	 * passes 1 and the card's Id.
	 */
	public static void getQuickPayVerifyCardRequest(BaseNetActivity<IResponse<?>> activity, int creditCardCategory, String creditCardNo, String verifyCode,
			int bankCardType, int businessType, String elongCardNo, int cardHistoryType, long cardHistoryId) {
		try {
			QuickPayVerifyCardRequest request = new QuickPayVerifyCardRequest();
			request.creditCardCategory = creditCardCategory;
			request.creditCardNo = creditCardNo;
			request.verifyCode = verifyCode;
			request.bankCardType = bankCardType;
			request.businessType = businessType;
			request.elongCardNo = elongCardNo;
			request.cardHistoryType = cardHistoryType;
			request.cardHistoryId = cardHistoryId;
			// StringResponse delivers the raw text that the activity parses as JSON.
			activity.requestHttp(request, PaymentApi.quickpay_verifycard, StringResponse.class, true);
		} catch (Exception e) {
			if (PaymentConstants.DEBUG) {
				Log.e(TAG, "getQuickPayVerifyCardRequest():" + e.getMessage());
			}
			PaymentUtil.showInfo(activity, activity.getString(R.string.payment_get_verifycard_error));
		}
	}

	public static void getQuickPayGetMsgRequest(BaseNetActivity<IResponse<?>> activity, String businessType, String tradeNo, String orderId, double amt,
			String productCode, String productSubCode, long elongCardNo, long cardHistoryId, int bankCardType, String bankCardNo, String cardHolder,
			String expireYear, String expireMonth, String phoneNumber, String verifyCode, int idType, String idNo, boolean isUseDiscount,
			double discountAmt, double couponAmt) {
		try {
			// expireMonth must be non-null; otherwise the exception lands in the catch below. A
			// one-digit month is padded, so "7" becomes "07" and the date becomes expireYear +
			// "-07-01". A null year sends an empty date.
			if (expireMonth.length() == 1) {
				expireMonth = "0" + expireMonth;
			}
			String expireDate = (expireYear != null ? (expireYear + "-" + expireMonth + "-01") : "");

			// A positive discount in use replaces the coupon. Example: amt 100 with discount 15
			// sends 85; with isUseDiscount false and coupon 10 it sends 90. A discount of 0 falls
			// back to the coupon.
			if (isUseDiscount && discountAmt > 0) {
				amt = amt - discountAmt;
			} else {
				amt = amt - couponAmt;
			}

			QuickPayGetMsgRequest request = new QuickPayGetMsgRequest();
			request.businessType = businessType;
			request.tradeNo = tradeNo;
			request.orderId = orderId;
			// The net amount passes through doubleFormatReturnDouble before it is sent.
			request.amt = PaymentUtil.doubleFormatReturnDouble(amt);
			request.productCode = productCode;
			request.productSubCode = productSubCode;
			request.elongCardNo = elongCardNo;
			request.cardHistoryId = cardHistoryId;
			request.bankCardType = bankCardType;
			request.bankCardNo = bankCardNo;
			request.cardHolder = cardHolder;
			request.expireDate = expireDate;
			request.phoneNumber = phoneNumber;
			request.verifyCode = verifyCode;
			request.idType = idType;
			request.idNo = idNo;
			activity.requestHttp(request, PaymentApi.quickpay_getmsgcode, StringResponse.class, true);
		} catch (Exception e) {
			if (PaymentConstants.DEBUG) {
				Log.e(TAG, "getQuickPayGetMsgRequest():" + e.getMessage());
			}
			PaymentUtil.showInfo(activity, activity.getString(R.string.payment_get_verifycode_error));
		}
	}

	public static void getQuickPayRequest(BaseNetActivity<IResponse<?>> activity, String orderId, double cashAmt, String notifyUrl, String businessTradeNo,
			int businessType, double amt, boolean isUseCash, double couponAmt, int paymentProductId, String cardHolder, String expireYear, String expireMonth,
			String fastTradeNo, String bankCardNo, String verifyCode, int idType, String idNo, String productCode, String productSubCode, String phoneNumber,
			String smsVerify, long cardHistoryId, int cardCategoryId, int bankCardType) {
		try {
			QuickPayRequest request = new QuickPayRequest();

			double payfastAmt;
			// With cash in use, the cash part goes into a cash account tied to the member card
			// number, and the card pays amt minus cash; otherwise the card pays amt minus coupon.
			// Example: amt 200 with cash 50 puts 150 on the card; no cash with coupon 20 puts 180
			// on the card.
			if (isUseCash && cashAmt > 0) {
				CashAccount cashAccount = new CashAccount();
				cashAccount.setCaAmt(cashAmt);
				cashAccount.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
				cashAccount.setCaCurrency(4601);
				request.ca = cashAccount;

				payfastAmt = amt - cashAmt;
			} else {
				payfastAmt = amt - couponAmt;
			}

			// The card part is attached only for a positive remainder. When cash or coupon covers
			// the whole amount, no fast card is sent and the expiry fields are never read.
			if (payfastAmt > 0) {
				if (expireMonth.length() == 1) {
					expireMonth = "0" + expireMonth;
				}
				PayFastCard fast = new PayFastCard();
				fast.fastTradeNo = fastTradeNo;
				fast.fastAmt = PaymentUtil.doubleFormatReturnDouble(payfastAmt);
				fast.cardHolder = cardHolder;
				fast.fastCurrency = 4601;
				fast.bankCardNo = bankCardNo;
				if (expireYear != null) {
					fast.expireDate = expireYear + "-" + expireMonth + "-01";
				} else {
					fast.expireDate = "";
				}
				fast.verifyCode = verifyCode;
				fast.idType = idType;
				fast.idNo = idNo;
				fast.productCode = productCode;
				fast.productSubCode = productSubCode;
				fast.phoneNumber = phoneNumber;
				fast.smsVerify = smsVerify;
				fast.elongCardNo = UserClientUtil.getCardNo();
				fast.cardHistoryId = cardHistoryId;
				fast.cardCategoryId = cardCategoryId;
				fast.bankCardType = bankCardType;
				request.fast = fast;
			}

			request.cardNo = UserClientUtil.getCardNo();
			request.order_id = orderId;
			request.payment_product_id = paymentProductId;
			// total_amt is the full amount before cash or coupon, and the business type is sent as
			// a string.
			request.total_amt = amt;
			request.business_type = String.valueOf(businessType);
			request.notify_url = notifyUrl;
			request.trade_no = businessTradeNo;

			activity.requestHttp(request, PaymentApi.quickpay_pay, StringResponse.class, true);
		} catch (Exception e) {
			if (PaymentConstants.DEBUG) {
				Log.e(TAG, "getQuickPayRequest():" + e.getMessage());
			}
			PaymentUtil.showInfo(activity, activity.getString(R.string.payment_get_paymethod_error));
		}
	}
}
