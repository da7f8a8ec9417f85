package com.velralio.payment.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 获取 支持的支付 类型列表  的 http 请求 的 响应bean
 * 
 */
public class GetPayProdsByOrderIdV2Resp implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	public boolean IsError;

	public String ErrorMessage, ErrorCode;
	
	public int usePointsType;//积分支付类型

	public PointsInfo pointsInfo;// 积分值

	public List<PaymentSortInfo> paymentSortInfos;// 支持支付类型列表

	public List<String> cashierHint;// 收银台顶部 提示语

	public int defaultDisplayCount;// 默认 显示 的支持的列表个数

	// 总金额
	public BigDecimal orderAmount;

	// 积分抵扣金额
	public BigDecimal pointAmount;

	/**
	 * The amounts are BigDecimal. Compare them with compareTo, since equals also checks scale: 1.0
	 * and 1.00 are not equal.
	 */
	public BigDecimal caAmount;// 中航币的RMB金额

	/**
	 * 需要实际支付金额
	 */
	public BigDecimal payAmount;
	
}
