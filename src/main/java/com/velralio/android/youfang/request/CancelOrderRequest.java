/*
 * Cancel-order request carrying a boxed user id and an order id string.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

public class CancelOrderRequest extends RequestOption {
	
	//客人ID
	public Long UserId;
	//订单id
	public String OrderId;

}
