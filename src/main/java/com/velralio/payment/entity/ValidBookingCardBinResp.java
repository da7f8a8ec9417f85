package com.velralio.payment.entity;

/**
 * 担保卡号校验结果
 */
public class ValidBookingCardBinResp extends BaseEntity {
}
