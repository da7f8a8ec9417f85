/*
 * Request that names, by PaymentId, the bank card to make main.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

public class SetMainBankCardReq extends RequestOption{
    public String AccessToken;
    public long PaymentId;
}
