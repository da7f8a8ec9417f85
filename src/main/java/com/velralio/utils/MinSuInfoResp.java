package com.velralio.utils;

import com.velralio.framework.netmid.response.BaseResponse;

/**
 * The homestay user id of a host member.
 */
public class MinSuInfoResp extends BaseResponse {

	public String Uid;
}
