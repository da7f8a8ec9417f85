/*
 * Public id, name and image address fields with a fixed serialVersionUID, so a cached copy can
 * still be deserialized.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 支持的银行（缓存在本地文件中，须可序列化）
 */
public class BankCardTypeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String name;
	public String imgUrl;
}
