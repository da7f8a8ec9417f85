/*
 * Fastjson bean for a server's error status. Annotations on the private fields fix the JSON keys,
 * and plain accessors read and write them.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class ServerStatus {
	@JSONField(name = "IsError")
	private boolean IsError;
	
	@JSONField(name = "ErrorMessage")
	private String ErrorMessage;
	
	@JSONField(name = "ErrorCode")
	private String ErrorCode;

	/**
	 * Named by the bean pattern of "is" plus the field name IsError, which gives the doubled
	 * prefix.
	 */
	public boolean isIsError() {
		return IsError;
	}

	public void setIsError(boolean isError) {
		IsError = isError;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}
}
