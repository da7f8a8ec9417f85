package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取账单
 * 
 */
public class GetBillsReq extends RequestOption {
	/** 房东Id */
	public String landLordId;
	/** 账单状态 */
	public Integer billStatus;
	/** 当前第几页 */
	public int PageNo;
	/** 一页显示的数目 */
	public Integer PageSize;
}
