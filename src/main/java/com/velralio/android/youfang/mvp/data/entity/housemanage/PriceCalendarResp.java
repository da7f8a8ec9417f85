/*
 * Reply holding a list of PriceCalendarItem days plus a calendar-level IsConfirm value beside the
 * per-day one.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class PriceCalendarResp extends BaseResp {
    @JSONField(name = "IsConfirm")
    public int IsConfirm;
    @JSONField(name = "Calendar")
    public List<PriceCalendarItem> Calendar;
}
