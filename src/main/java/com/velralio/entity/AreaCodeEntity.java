package com.velralio.entity;

import java.io.Serializable;

/**
 * A phone area code: code, description and the rule a number of it must match.
 */
public class AreaCodeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String acCode;
	private String acDsc;
	private String regRule;

	public String getAcCode() {
		return acCode;
	}

	public void setAcCode(String acCode) {
		this.acCode = acCode;
	}

	public String getAcDsc() {
		return acDsc;
	}

	public void setAcDsc(String acDsc) {
		this.acDsc = acDsc;
	}

	public String getRegRule() {
		return regRule;
	}

	public void setRegRule(String regRule) {
		this.regRule = regRule;
	}
}
