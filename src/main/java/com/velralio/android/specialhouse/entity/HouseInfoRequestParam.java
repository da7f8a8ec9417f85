/*
 * Serializable search parameters for one house or hotel query: ids, filters, price range, trace id
 * and a stay period. The check-in and check-out Calendars default to a one-night stay, and callers
 * can replace either one through the setters.
 */
package com.velralio.android.specialhouse.entity;

import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class HouseInfoRequestParam implements Serializable {
    public int ChannelId;
    public List<ResultFilters> CommonFilters;
    public String HotelId;
    public SearchListPriceRange PriceRange;
    public String RatePlanId;
    public String RoomTypeId;
    public String searchTraceId;
    /**
     * Each field calls the factory separately, so both start from their own value before the
     * constructor moves check-out forward.
     */
    public Calendar CheckInDate = CalendarUtils.getCalendarInstance();
    public Calendar CheckOutDate = CalendarUtils.getCalendarInstance();
    public long houseId;

    public HouseInfoRequestParam() {
        // Field initializers have already run here, so the default stay is one night: check-out is
        // one day after its first value.
        this.CheckOutDate.add(Calendar.DATE, 1);
    }

    public Calendar getCheckInDate() {
        return this.CheckInDate;
    }

    /**
     * Keeps the caller's Calendar object itself rather than a copy, so later changes to that
     * object show up here.
     */
    public void setCheckInDate(Calendar checkInDate) {
        this.CheckInDate = checkInDate;
    }

    public Calendar getCheckOutDate() {
        return this.CheckOutDate;
    }

    public void setCheckOutDate(Calendar checkOutDate) {
        this.CheckOutDate = checkOutDate;
    }
}
