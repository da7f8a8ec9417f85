package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;
import java.util.Map;

public class UpdatePriceReq extends RequestOption {
	private static final long serialVersionUID = 1L;
	public long OperateUid;//账户名
	public long HouseId;//房屋的id
	public List<String> Date;//日期。 数组
	/**
	 * The new price is a string, while PriceRequest uses Double for DailyPrice.
	 */
	public String NewDailyPrice;//新的每日价格
	//周末价格是否不同于平日 1是 2否
	public Byte ExistWeekendPrice;
	//周末价格
	public String WeekendPrice;
	//周末日期
	public String WeekendTime;
	//折扣规则,折扣类型   折扣率。 小数，如0.3 ，1.0（无折扣） 
	public List<PriceRebate> PriceRebates;

	/**
	 * Only defers to the parent; the header contents are decided there.
	 */
	@Override
	public void setHttpHeader(Map<String, String> httpHeader) {
		super.setHttpHeader(httpHeader);
	}
}
