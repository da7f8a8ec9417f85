/*
 * Holds one house's daily and weekend prices, the weekend time text, the ExistWeekendPrice byte,
 * the operator uid and the PriceRebate list. Each field is bound to a fixed fastjson key.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.request.PriceRebate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 周末价格记录
 */
public class WeekPrice implements Serializable {

	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
	 * field changes need care.
	 */
	private static final long serialVersionUID = 1L;

	@JSONField(name = "HouseId")
	public Long HouseId;
	/***
	 * 每日价格
	 */
	@JSONField(name = "DailyPrice")
	public Double DailyPrice;
	/***
	 * 周末价格
	 */
	@JSONField(name = "WeekendPrice")
	public Double WeekendPrice;
	/***
	 * 周末时间
	 */
	@JSONField(name = "WeekendTime")
	public String WeekendTime;
	/***
	 * 是否存在价格 Byte
	 */
	@JSONField(name = "ExistWeekendPrice")
	public Byte ExistWeekendPrice;
	/***
	 * 保存价格操作人Uid
	 */
	@JSONField(name = "OperateUid")
	public Long OperateUid;
	/**
	 * 返利集合
	 */
	@JSONField(name = "PriceRebates")
	public ArrayList<PriceRebate> PriceRebates;
}
