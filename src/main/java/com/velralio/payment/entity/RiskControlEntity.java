/*
 * Declares only a serialization version; card-validation responses carry it as a field.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 国际卡支付需要采集的风控信息
 */
public class RiskControlEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
