/*
 * Request whose only field is an order id, gorderId.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

public class UrgeOrderResponse extends RequestOption {
    public String gorderId;
}
