/*
 * Shared error fields: response classes extend this to inherit IsError, ErrorCode and
 * ErrorMessage.
 */
package com.velralio.payment.entity;

/**
 * 接口返回的公共字段
 */
public class BaseEntity {
	public boolean IsError;
	public String ErrorCode;
	public String ErrorMessage;
}
