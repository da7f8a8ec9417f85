/*
 * Marks the payment record PaymentId as the main card, using an access token.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class SetMainBankCardReq extends RequestOption {
	public String AccessToken;
	public long PaymentId;
}
