package com.dp.android.webapp.entity.base;

/**
 * The param of flight_pay_platform: the order to pay.
 */
public class PayCreditcardParamsObject extends BaseParamsObject {
    public String orderSerialId;
    public boolean isInternational;
}
