/*
 * A Serializable id and name pair for a certificate type, with plain setters that store values
 * without checks.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 证件类型
 */
public class IdentityType implements Serializable {
	/**
	 * A fixed version id keeps stored copies readable.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
