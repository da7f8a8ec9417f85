/*
 * Holds a house's price settings in fastjson form: daily and weekend prices, the weekend days,
 * stay-length rebates and the operating user. It extends RequestOption but sets no endpoint, and
 * GetPriceResponse reuses it as its WeekPrice payload.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.ArrayList;

public class GetPriceRequest extends RequestOption {

    /**
     * Every field is an object or boxed type, so a key missing from the JSON leaves it null rather
     * than zero.
     */
    @JSONField(name = "PriceRebates")
    public ArrayList<PriceRebate> PriceRebates;
    /**
     * 房源ID
     */
    @JSONField(name = "HouseId")
    public Long HouseId;
    /**
     * 操作用户
     */
    @JSONField(name = "OperateUid")
    public Long OperateUid;
    /**
     * 每日价格
     */
    @JSONField(name = "DailyPrice")
    public Double DailyPrice;
    /**
     * 周末价格
     */
    @JSONField(name = "WeekendPrice")
    public Double WeekendPrice;
    /**
     * 周末时间
     */
    @JSONField(name = "WeekendTime")
    public String WeekendTime;

    /**
     * 是否存在周末价格
     */
    @JSONField(name = "ExistWeekendPrice")
    public Byte ExistWeekendPrice;
}
