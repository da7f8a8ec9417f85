/*
 * Reply to GetCalendarReq: the house id and one CalendarDayPrice per day. Calendar is null when
 * the key is absent.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.calendar;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetCalendarResp extends BaseResp {

    @JSONField(name = "HouseId")
    public long HouseId;

    @JSONField(name = "Calendar")
    public List<CalendarDayPrice> Calendar;
}
