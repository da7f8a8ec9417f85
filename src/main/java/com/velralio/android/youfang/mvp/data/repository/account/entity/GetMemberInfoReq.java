/*
 * Builds the request that fetches member info by access token; each instance is bound to its
 * endpoint at construction.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

/**
 * getMemberInfo (AccessToken)
 * 
 */
public class GetMemberInfoReq extends RequestOption {

	/**
	 * AccessToken 用户AccessToken
	 */
	public String AccessToken;
	
	public int TagType;

	public GetMemberInfoReq() {
		// Binds every new instance to getMemberInfoByAccessToken.
		setHusky(ApartmentAPI.getMemberInfoByAccessToken);
	}

	@Override
	public void setHttpHeader(Map<String, String> httpHeader) {
		super.setHttpHeader(httpHeader);
	}
}
