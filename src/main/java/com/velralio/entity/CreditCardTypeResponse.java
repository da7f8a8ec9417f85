package com.velralio.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The banks whose credit cards can pay, kept with the other cached data.
 */
public class CreditCardTypeResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<String> bankList;
}
