/*
 * Suggestion query for one city with a result limit; unlike HouseSuggestVReq, it has no stay
 * dates.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/********
 * description: 房源列表页房源suggest请求
 ********/

public class HouseSuggestReq extends RequestOption {

    public String Query;
    public String CityId;
    public int Limit;
}
