/*
 * A Serializable bank card type with public fields, and getters only for Id and Name.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 银行卡所属银行及需要填写的信息
 */
public class CreditCardType implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Id;
	public String Name;
	/**
	 * Cvv and IdentityCard are ints rather than booleans, and their values are not interpreted
	 * here.
	 */
	public int Cvv;
	public int IdentityCard;
	public String ProductCode;
	public String ProductSubCode;
	public BankCardTypeInfo bankCardTypeInfo;

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}
}
