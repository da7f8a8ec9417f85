/*
 * Abstract base for bank-card states: an Observable click listener that holds the cashier activity
 * and the data bus, and every subclass must implement release.
 */
package com.velralio.payment.extraction.state.card;

import android.view.View;

import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.extraction.PaymentDataBus;

import java.util.Observable;

/**
 * 收银台银行卡支付状态的基类：持有收银台页面和数据总线，状态变化通知控制器
 */
public abstract class BankCardBaseState extends Observable implements View.OnClickListener {

	protected AbsPaymentCounterActivity paymentActivity;

	/**
	 * The constructor does not set this field; it stays null until it is assigned elsewhere.
	 */
	protected PaymentDataBus paymentDataBus;

	public BankCardBaseState(AbsPaymentCounterActivity paymentActivity) {
		this.paymentActivity = paymentActivity;
	}

	/**
	 * 收银台关闭时释放
	 */
	public abstract void release();
}
