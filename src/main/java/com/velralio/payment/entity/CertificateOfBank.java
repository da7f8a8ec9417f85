/*
 * The Serializable id and display name of one certificate type, exposed as public fields.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 银行卡支持的证件类型
 */
public class CertificateOfBank implements Serializable {
	private static final long serialVersionUID = 1L;
	public int certificateTypeId;
	public String certificateTypeName;
}
