package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.velralio.android.specialhouse.entity.response.BaseResp;

/**
 * 房源价格
 */
public class GetPriceResponse extends BaseResp {

    /**
     * PriceRebates : [{"HouseId":1234,"DayNum":5,"Discount":"-10"}]
     * HouseId : 1234
     * OperateUid : 1234
     * DailyPrice : 100
     * WeekendPrice : 200
     * WeekendTime : 12345,456
     * ExistWeekendPrice : 1
     */

    public GetPriceRequest WeekPrice;


}
