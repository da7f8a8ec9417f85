/*
 * Saves a bank card with the holder's real name, the province and city of issue, the bank, and a
 * mobile number with an int validation code.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class SaveBankCardInfoReq extends RequestOption {
	public String RealName;//真实姓名
	public String CardNumber;//银行卡号
	public String Province;//开户省
	public String City;//开户市
	public String BankName;//银行名称
	public String Mobile;//手机号
	public int ValidateCode;
	public String BankId;
	public String AccessToken;
}
