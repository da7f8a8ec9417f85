package com.velralio.payment.paymethod.pay;

/**
 * Kind of payment row; PayMethodAdapter gives only ALIPAY its own icon and name.
 */
public enum PayMethodType {
    // 微信支付
    WEIXIN,
    // 支付宝
    ALIPAY,
    // 信用卡支付
    CREDIT,
    // 储蓄卡支付
    DEBIT,
    // 历史卡支付
    BANKCARD
}
