/*
 * Calendar request, bound at construction to the tenant-calendar endpoint. HouseId and Days are
 * primitives and read 0 if they are left unset.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.calendar;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 房客日历：从 StartDate（yyyy-MM-dd）起 Days 天的价格与库存
 */
public class GetCalendarReq extends RequestOption {

    private static final long serialVersionUID = 1L;

    public long HouseId;

    public String StartDate;

    public int Days;

    public GetCalendarReq() {
        setHusky(ApartmentAPI.getTenantCalendar);
    }
}
