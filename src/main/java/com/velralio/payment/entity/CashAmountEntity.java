/*
 * Holds the remaining balance and a payment-password flag. Unlike most entities here it is not
 * Serializable, so it cannot be passed as a Serializable extra.
 */
package com.velralio.payment.entity;

/**
 * 现金账户余额
 */
public class CashAmountEntity {
	private double remainingamount;
	private boolean existPaymentPassword;

	public double getRemainingamount() {
		return remainingamount;
	}

	public void setRemainingamount(double remainingamount) {
		this.remainingamount = remainingamount;
	}

	/**
	 * This boolean getter uses a get prefix instead of is.
	 */
	public boolean getExistPaymentPassword() {
		return existPaymentPassword;
	}

	public void setExistPaymentPassword(boolean existPaymentPassword) {
		this.existPaymentPassword = existPaymentPassword;
	}
}
