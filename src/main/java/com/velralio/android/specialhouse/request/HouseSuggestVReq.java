/*
 * Suggestion query request for one city, with a query text, check-in and check-out dates and a
 * result limit.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

/********
 * description: 酒店-公寓-房源列表页房源suggest请求
 ********/

public class HouseSuggestVReq extends RequestOption {

    public String Query;
    public String CityId;
    public String CheckInDate;
    public String CheckOutDate;
    public int Limit;
}
