/*
 * Adds or edits a house's price: a daily price, an optional weekend price with its days as
 * comma-separated text, and a list of PriceRebate discount entries. Every field is a boxed or
 * reference type, so any left unset is null.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.ArrayList;

/********
 * description:
 * 新增/修改房源价格接口
 ********/

public class PriceRequset extends RequestOption {
    private static final long serialVersionUID = -2396409198710529103L;
    //    房源Id
    @JSONField(name = "HouseId")
    public Long HouseId;
    //    操作者Uid
    @JSONField(name = "OperateUid")
    public Long OperateUid;
    //    每日价格，精确到两位小数，大于等于3位数
    @JSONField(name = "DailyPrice")
    public Double DailyPrice;
    //    是否开启周末价格，0：不开启，默认不开启
    @JSONField(name = "ExistWeekendPrice")
    public Byte ExistWeekendPrice;
    //    周期价格，精确到两位小数，不能大于日常价格，且不低于3位数，默认为0
    @JSONField(name = "WeekendPrice")
    public Double WeekendPrice;
    //    周末时间，比如：星期六、星期一（用逗号分隔）
    @JSONField(name = "WeekendTime")
    public String WeekendTime;
    //    折扣信息，外键是房源id
    @JSONField(name = "PriceRebates")
    public ArrayList<PriceRebate> PriceRebates ;
}
