package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.ArrayList;

/********
 * description: 批量获取会员基本信息
 ********/

public class GetMemberInfoListReq extends RequestOption {
    //会员ID集合
    public ArrayList<Long> UidList;

    //数据标签类型，0 - 返回基本用户名、头像信息 1 - 返回用户全部信息
    public String TagType = "";

}
