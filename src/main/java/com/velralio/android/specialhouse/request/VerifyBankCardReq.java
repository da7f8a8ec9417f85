/*
 * Checks a card number against the customer's real name, using an access token.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class VerifyBankCardReq extends RequestOption {
	public String CardNumber;
	public String RealName;//客户姓名
	public String AccessToken;
}
