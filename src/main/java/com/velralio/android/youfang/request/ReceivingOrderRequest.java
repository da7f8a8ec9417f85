/*
 * Request naming an order by id and a landlord by id.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

public class ReceivingOrderRequest extends RequestOption {
    public String OrderId;
    public Long LandlordId;
}
