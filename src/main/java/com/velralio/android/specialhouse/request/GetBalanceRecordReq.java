/*
 * Asks for one page of balance records for an identity card number.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetBalanceRecordReq extends RequestOption {
	//身份证
	public String CardNo;
	//页码
	public int PageIndex;
	//pageSize
	public int PageSize;
}
