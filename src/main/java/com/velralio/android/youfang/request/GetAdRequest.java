package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * <p/>
 * 广告请求参数
 */
public class GetAdRequest extends RequestOption {

    //标签类型
    @JSONField(name = "TagType")
    public Integer tagType;
}
