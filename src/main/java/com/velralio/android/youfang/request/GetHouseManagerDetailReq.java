package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 房东房源编辑,编辑的实体
 *
 */
public class GetHouseManagerDetailReq extends RequestOption {

    // 发布者ID
    public Long PublisherUid;

    // 房源ID
    public Long HouseId;
    // 标签类型（图片类型  默认传1 ）
    public int ImgTagType;
}
