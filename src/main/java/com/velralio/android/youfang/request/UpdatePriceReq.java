/*
 * Request changing a house's daily and weekend prices and its price rebates for a list of dates,
 * for one operator.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;
import java.util.Map;

/**
 * 更改价格 请求
 */
public class UpdatePriceReq extends RequestOption {

	private static final long serialVersionUID = 1L;
	public List<String> Date;
    public long HouseId;
    public long OperateUid;
    public String NewDailyPrice;
    public String WeekendPrice;
    public Byte ExistWeekendPrice;
    public String WeekendTime;
    /**
     * PriceRebate lives in this same package, so it needs no import.
     */
    public List<PriceRebate> PriceRebates;
    
    @Override
	public void setHttpHeader(Map<String, String> header) {
		super.setHttpHeader(header);
	}
}
