/*
 * Lazily created singleton. Its forwardPaymentLogic stores the counter pay type on the data bus
 * and then hands the chosen pay method to the facade as if it had been clicked.
 */
package com.velralio.payment.utils;

import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.extraction.PaymentDataBus;

/**
 * 前置收银台：调用方已指定支付方式（payType 为1并给出 productCodeKey）时，拿到支付方式后直接发起该方式的支付
 */
public class ForwardPaymentCounterUtils {

	private static ForwardPaymentCounterUtils instance;

	public static synchronized ForwardPaymentCounterUtils getInstance() {
		if (instance == null) {
			instance = new ForwardPaymentCounterUtils();
		}
		return instance;
	}

	public void forwardPaymentLogic(int counterPayType, String productCode, AbsPaymentCounterActivity activity,
			PaymentDataBus paymentDataBus, PaymentSortInfo payMethodBean) {
		// Set first, so the type is in place when the click handler runs. productCode and activity
		// are not read.
		paymentDataBus.setCounterPayType(counterPayType);
		paymentDataBus.thirdPayFacade.onPayMethodItemClick(payMethodBean);
	}
}
