package com.velralio.payment.entity;

/**
 * 信用住订单信息
 */
public class GetSimpleOrderInfoResp extends BaseEntity {
}
