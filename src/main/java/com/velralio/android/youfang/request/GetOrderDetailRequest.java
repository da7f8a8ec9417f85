/*
 * Order detail request keyed by GorderId, with TagType and UserType as boxed values that stay null
 * unless set.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 订单详情请求
 */
public class GetOrderDetailRequest extends RequestOption {
    private static final long serialVersionUID = -2238629988658435680L;

    /**
     * 订单号
     */
    @JSONField(name = "GorderId")
    public String GorderId;

    //    标签类型
    @JSONField(name = "TagType")
    public Integer TagType;

    /**
     * UserType has no code list in this class.
     */
    @JSONField(name = "UserType")
    public Integer UserType;

}
