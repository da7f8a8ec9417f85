/*
 * Serializable card details sent when paying with a bank card; every field is public, and only
 * some of them have getters.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;

/**
 * 提交支付用的银行卡信息
 */
public class RequestCreditCardInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public long Id;
	public long ElongCardNo;
	/**
	 * The field has the same name as its type; where both could apply, Java reads the bare name
	 * CreditCardType as this field.
	 */
	public CreditCardType CreditCardType;
	public String CreditCardNumber;
	public String HolderName;
	public String VerifyCode;
	public int CertificateType;
	public String CertificateNumber;
	/**
	 * Year and month are plain ints; the history-card payment fills them from the expiry entry.
	 */
	public int ExpireYear;
	public int ExpireMonth;
	public boolean IsOverdue;
	public int BankCardType;
	public int CardHistoryType;
	public String Mobile;
	public ExtCardInfo extCardInfo;

	public CreditCardType getCreditCardType() {
		return CreditCardType;
	}

	public String getCreditCardNumber() {
		return CreditCardNumber;
	}

	public String getHolderName() {
		return HolderName;
	}

	public String getVerifyCode() {
		return VerifyCode;
	}

	public int getCertificateType() {
		return CertificateType;
	}

	public String getCertificateNumber() {
		return CertificateNumber;
	}

	public int getExpireYear() {
		return ExpireYear;
	}

	public int getExpireMonth() {
		return ExpireMonth;
	}
}
