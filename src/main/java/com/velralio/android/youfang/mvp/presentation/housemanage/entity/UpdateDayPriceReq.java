/*
 * Request that sets the daily price for chosen dates of one house, with an optional weekend time
 * and price and a list of PriceRebate discounts. Prices travel as strings, and ExistWeekendPrice
 * is a boxed Byte, so it may stay null. The constructor tags each instance with
 * HouseManageAPI.updatePrice.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.entity;

import com.velralio.android.youfang.mvp.data.entity.housemanage.PriceRebate;
import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class UpdateDayPriceReq extends RequestOption {
    //    房源id
    public long HouseId;
    //    选择的日期
    public List<String> Date;
    //    房东uid
    public long OperateUid;
    //    每日房价
    public String NewDailyPrice;
    //    是否有周末价
    public Byte ExistWeekendPrice;
    //    周末时间
    public String WeekendTime;
    //    周末房价
    public String WeekendPrice;
    //    优惠
    public List<PriceRebate> PriceRebates;
    public UpdateDayPriceReq() {
        setHusky(HouseManageAPI.updatePrice);
    }
}
