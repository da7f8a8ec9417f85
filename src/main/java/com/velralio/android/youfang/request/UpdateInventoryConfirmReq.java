/*
 * Request confirming a house's inventory for a list of dates, sent for one operator.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;
import java.util.Map;

/**
 * 修改确认 请求
 */
public class UpdateInventoryConfirmReq extends RequestOption {

	private static final long serialVersionUID = 1L;
    /**
     * Dates as strings; one request covers every date in the list.
     */
    public List<String> Date;
    public long HouseId;
    public Integer IsConfirm; //1：确定并可以预订 0：确定但不可预订
    public long OperateUid;
    
    @Override
	public void setHttpHeader(Map<String, String> header) {
		super.setHttpHeader(header);
	}
   
}
