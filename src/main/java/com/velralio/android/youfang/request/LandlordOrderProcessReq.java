/*
 * Landlord order processing request holding a boxed landlord id and an order id string.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/********
 * description: 房东订单处理
 ********/

public class LandlordOrderProcessReq extends RequestOption {
    private static final long serialVersionUID = -7061240119248308640L;
    public Long LandlordId;//房东ID
    public String OrderId;//订单ID
}
