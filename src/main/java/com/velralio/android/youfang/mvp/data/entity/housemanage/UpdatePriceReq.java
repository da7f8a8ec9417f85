/*
 * Request that saves a house's price settings through HousePublishAPI.updatePrice. It carries the
 * new daily price, an optional weekend price with its days, stay-length rebates and a Date list
 * for multi-select. Prices are sent as strings here, while GetPriceRequest holds them as Double.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * HouseId and OperateUid are primitive longs, so unset ones hold 0, whereas ExistWeekendPrice
 * stays null unless assigned.
 */
public class UpdatePriceReq extends RequestOption {

    /**
     * 房源ID
     */
    @JSONField(name = "HouseId")
    public long HouseId;
    /**
     * 操作用户
     */
    @JSONField(name = "OperateUid")
    public long OperateUid;
    /**
     * 每日新价格
     */
    @JSONField(name = "NewDailyPrice")
    public String NewDailyPrice;
    /**
     * 周末价格
     */
    @JSONField(name = "WeekendPrice")
    public String WeekendPrice;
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

    /**
     * 优惠
     */
    @JSONField(name = "PriceRebates")
    public List<PriceRebate> PriceRebates;

    //多选
    @JSONField(name = "Date")
    public List<String> Date;

    /**
     * The endpoint is fixed at construction, so callers only fill in the fields.
     */
    public UpdatePriceReq() {
        setHusky(HousePublishAPI.updatePrice);
    }
}
