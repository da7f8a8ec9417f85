package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/********
 * description: 房东房源列表Bean类
 ********/

public class GetHouseManagerListReq extends RequestOption {
    // 发布者ID
    public Long PublisherUid;
    // 房源状态列表
    public String HouseStatus;

    // 页码
    public long PageIndex;
    // 页数
    public int PageSize;
    // 标签类型（图片类型  默认传1 ）
    public int ImgTagType;
}
