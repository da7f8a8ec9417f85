/*
 * Delete-order request with order id, user type and user id. Its JSONField keeps the orderId key
 * in lower camel case, unlike UserType and UserId.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class DeleteOrderReq extends RequestOption {
    //    订单ID
    @JSONField(name = "orderId")
    public String orderId;

    //  房东 房客用一个类型
//0 - 房客 1 - 房东
    @JSONField(name = "UserType")
    public Integer UserType;
    //    用户id
    @JSONField(name = "UserId")
    public Long UserId;
}
