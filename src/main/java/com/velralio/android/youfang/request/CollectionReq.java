package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 收藏/取消收藏
 *
 *
 */
public class CollectionReq extends RequestOption {

    /**
     说明：<code>用户Id</code>
     */
    public String UserId;
    /**
     说明：<code>房源id</code>
     */
    public long   HouseId;
    /**
     说明：<code>0.收藏；1.取消收藏</code>
     */
    public int    Index;


}
