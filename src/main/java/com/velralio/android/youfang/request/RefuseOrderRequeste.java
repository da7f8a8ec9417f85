/*
 * Request options naming a landlord id and an order id for a refusal.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

public class RefuseOrderRequeste extends RequestOption {
	public Long landlordId;
	public String OrderId;
}
