package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.entity.housemanage.PriceRebate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description: 周末调价数据
 */

public class WeekPrice implements Serializable {
    /**
     * 存在周末价格
     */
    public static final byte EXIST_WEEKEND_PRICE = 1;
    /**
     * 不存在周末价格
     */
    public static final byte EXIST_NOT_WEEKEND_PRICE = 2;
    /**
     * 房源id
     */
    @JSONField(name = "HouseId")
    public long HouseId;
    /**
     * 是否存在周末调价
     */
    @JSONField(name = "ExistWeekendPrice")
    public byte ExistWeekendPrice;
    /**
     * 每日价格
     */
    @JSONField(name = "DailyPrice")
    public double DailyPrice;
    /**
     * 周末价格
     */
    @JSONField(name = "WeekendPrice")
    public double WeekendPrice;
    /**
     * 周末日期 格式如 5,6,7 （周五，周六，周日）
     */
    @JSONField(name = "WeekendTime")
    public String WeekendTime;
    /**
     * 操作人id
     */
    @JSONField(name = "OperateUid")
    public long OperateUid;

    /**
     * 折扣活动
     */
    @JSONField(name = "PriceRebates")
    public ArrayList<PriceRebate> PriceRebates;
}
