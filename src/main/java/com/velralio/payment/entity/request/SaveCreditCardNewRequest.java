package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 保存信用卡
 */
public class SaveCreditCardNewRequest extends RequestOption {
}
