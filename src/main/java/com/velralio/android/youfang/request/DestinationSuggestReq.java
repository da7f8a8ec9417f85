/*
 * Destination suggestion request whose only field is the Search string.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 目的地附近房源列表(V2)
 */
public class DestinationSuggestReq extends RequestOption {

    public String Search;  // 搜索: 查名字,约束:(六位以下传null;六位以上传区域编码)
}
