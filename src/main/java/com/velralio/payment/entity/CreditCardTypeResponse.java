/*
 * A Serializable wrapper whose single public list holds CreditCardType entries; the list is null
 * until it is set.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支持的银行列表
 */
public class CreditCardTypeResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<CreditCardType> CreditCardTypeList;
}
