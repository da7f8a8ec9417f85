/*
 * Recommended house list request located by coordinates, city name and id, with user id, paging
 * and a flag asking for city info.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

/********
 * description: 活动获取推荐列表接口
 ********/

public class GetSuggestHouseListReq extends RequestOption {
    //纬度和经度是和ip反拼的
    @JSONField(name = "Latitude")
    public double Latitude;

    /**
     * Both coordinates are primitive doubles, so unset ones are 0.0.
     */
    @JSONField(name = "Longitude")
    public double Longitude;

    //用户ID
    @JSONField(name = "UserId")
    public String userId;

    //城市名称
    @JSONField(name = "CityName")
    public String cityName;

    //城市ID
    @JSONField(name = "CityID")
    public String cityId;

    //页号（从0开始）
    @JSONField(name = "PageIndex")
    public int pageIndex;

    //每页数量
    @JSONField(name = "PageSize")
    public int pageSize;

    /**
     * Defaults to false when not set.
     */
    @JSONField(name = "IsPosition")
    public boolean IsPosition;//是否获取城市信息
}
