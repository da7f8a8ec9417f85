/*
 * Serializable display data for RCInfoValidActivity, which shows the string fields as they are.
 */
package com.velralio.payment.riskcontrol.rcitool;

import java.io.Serializable;
import com.velralio.payment.entity.BankCardTypeInfo;

/**
 * 风控信息页展示的订单金额和银行卡
 */
public class RCIOrderCardBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String rciPriceTag;
	public String rciPrice;
	public BankCardTypeInfo bankCardTypeInfo;
	public String bankName;
	public String bankType;
	public String bankNumber;
}
