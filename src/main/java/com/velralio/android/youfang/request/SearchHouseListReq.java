package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 搜索结果列表请求参数
 */
public class SearchHouseListReq extends RequestOption {

}
