/*
 * Map-mode house search request with CityId, Region and Q, all as strings.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/********
 * description: 地图模式搜索房源(POST)
 ********/

public class MarkerReq extends RequestOption {
    public String CityId;
    public String Region;
    public String Q;
}
