package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 支持的银行列表
 */
public class GetBankCardTypeListReq extends RequestOption {
}
