/*
 * Paged query for one publisher's houses, filtered by a status string and an image tag flag. The
 * constructor sets setHusky to HouseManageAPI.houseListData, so every new instance carries that
 * value.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.entity;

import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 房源列表Req
 */
public class HouseListReq extends RequestOption {
    public Long PublisherUid;

    //    页数
    public int PageIndex;

    //    每页size
    public int PageSize;

    //房源状态筛选
    public String HouseStatus;

    //    图片筛选标记
    public int ImgTagType;

    public HouseListReq() {
        setHusky(HouseManageAPI.houseListData);
    }
}
