/*
 * Points-configuration request keyed by business type, user card number, language and channel.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 订单可用的积分抵扣配置
 */
public class GetPointConfigsReq extends RequestOption {
	public int businessType;
	public long cardNo;
	public int language;
	public int channelType;
}
