/*
 * Response that carries a channel string as a public field.
 */
package com.velralio.response;

import com.velralio.framework.netmid.response.BaseResponse;

/** 渠道活动信息 */
public class GetActiveChannelResponse extends BaseResponse{
	/** op参数 */
	public String Channel;

	public GetActiveChannelResponse(){

	}
}
