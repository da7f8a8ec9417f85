/*
 * A Serializable record of a saved card, exposed as public fields with getters only. Since there
 * are no setters, values are written to the fields directly.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;

/**
 * 保存过的信用卡
 */
public class CreditCardInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public long Id;
	public long ElongCardNo;
	/**
	 * The nested CreditCardType and ExtCardInfo are serialized with this object, so both must be
	 * Serializable.
	 */
	public CreditCardType CreditCardType;
	public String CreditCardNumber;
	public String HolderName;
	public String VerifyCode;
	public String CertificateType;
	public String CertificateNumber;
	/**
	 * Expiry is held as two ints here, unlike the single string expiry in PayCreditCard.
	 */
	public int ExpireYear;
	public int ExpireMonth;
	public boolean IsOverdue;
	public int BankCardType;
	public int CardHistoryType;
	public String Mobile;
	public ExtCardInfo extCardInfo;

	public long getId() {
		return Id;
	}

	public long getElongCardNo() {
		return ElongCardNo;
	}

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

	public String getCertificateType() {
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

	/**
	 * This is the bean getter for the IsOverdue field, which is why the prefix is doubled.
	 */
	public boolean isIsOverdue() {
		return IsOverdue;
	}

	public int getBankCardType() {
		return BankCardType;
	}

	public int getCardHistoryType() {
		return CardHistoryType;
	}

	public String getMobile() {
		return Mobile;
	}

	public ExtCardInfo getExtCardInfo() {
		return extCardInfo;
	}
}
