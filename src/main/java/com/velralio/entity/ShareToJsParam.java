/*
 * Wraps one share outcome for a web page: a success flag and platform type as strings, plus the
 * ShareData user it concerns.
 */
package com.velralio.entity;

import java.io.Serializable;

/**
 * The share result handed to a web page.
 */
public class ShareToJsParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * isSuccess is a string, not a boolean, so its getter is getIsSuccess rather than an
	 * is-accessor.
	 */
	private String isSuccess;
	private String platformType;
	private ShareData parameter;

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getPlatformType() {
		return platformType;
	}

	public void setPlatformType(String platformType) {
		this.platformType = platformType;
	}

	public ShareData getParameter() {
		return parameter;
	}

	public void setParameter(ShareData parameter) {
		this.parameter = parameter;
	}
}
