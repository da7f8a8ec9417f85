/*
 * Request body for a user's saved-house list: fastjson sends UserId, PageIndex and PageSize under
 * the named keys, and unset fields go out as 0.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/********
 * description: 获取用户的房源收藏列表
 ********/

public class GetHouseCollectionReq extends RequestOption {
    //用户Id
    @JSONField(name = "UserId")
    public long UserId;

    //页码
    @JSONField(name = "PageIndex")
    public int PageIndex;

    //页数，默认为20
    @JSONField(name = "PageSize")
    public int PageSize;

    public GetHouseCollectionReq() {
        // Setting the target here binds every instance to getCollectionInfo, so callers only fill
        // the fields.
        setHusky(ApartmentAPI.getCollectionInfo);
    }
}
