package com.dp.android.webapp.entity.pay;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Asks the server for the pay data of an order (getFlightTrade).
 */
public class WebAppGetPayInfoReq extends RequestOption {
    public String memberId;
    public String orderId;
    public int channel;
    public int projectSource;
}
