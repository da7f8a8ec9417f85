/*
 * Plain enum with nine constants and no extra fields or methods.
 */
package com.velralio.payment.extraction.state;

/**
 * 银行卡支付方式的类型：银行卡及各卡组织
 */
public enum PayMethodType {
	BANKCARD, DEFAULTBANK, VISA, MASTER, JCB, AE, DINERS, DISCOVER, UNIONPAY
}
