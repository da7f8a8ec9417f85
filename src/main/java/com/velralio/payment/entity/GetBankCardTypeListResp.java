/*
 * Does not extend BaseEntity; instead it declares its own IsError and ErrorMessage beside the bank
 * list.
 */
package com.velralio.payment.entity;

import java.util.List;

public class GetBankCardTypeListResp {
	public boolean IsError;
	public String ErrorMessage;
	public List<BankCardTypeInfo> bankCardTypeList;
}
