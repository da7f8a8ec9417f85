/*
 * Check-in confirmation request that carries only the order id.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * description: 入住确认
 */
public class ConfirmCheckInRequest extends RequestOption {

    public String orderId;
}
