/*
 * Copies DEBUG, the channel type and the share-pay subcode from PaymentConfig into static fields
 * when this class loads; later changes to PaymentConfig do not reach them.
 */
package com.velralio.payment.base;

import com.velralio.payment.PaymentConfig;

/**
 * 支付模块的常量。渠道号等在类加载时取自 PaymentConfig，所以须在 initPayment 之后才用到本类
 */
public class PaymentConstants {

	public static boolean DEBUG = PaymentConfig.DEBUG;

	/** 所属产品渠道号 */
	public static int CHANNEL_TYPE = PaymentConfig.CHANNEL_TYPE;

	/** 埋点参数中扩展信息的key */
	public static final String SPOT_ETINF = "etinf";

	/** 微信服务号（好友代付）的支付子码 */
	public static int WEIXIN_SHARE_PAY_PRODUCTSUBCODE = PaymentConfig.WX_SHARE_PAY_SUBCODE;
}
