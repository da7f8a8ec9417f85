/*
 * A Serializable bank id and name pair; both are strings set through plain setters with no checks.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 担保支持的银行
 */
public class BankCardType implements Serializable {
	/**
	 * A fixed version id keeps stored copies readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
