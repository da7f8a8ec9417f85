package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.CustomerApi;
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

	/**
	 * This request uses a CustomerApi endpoint, not ApartmentAPI like the other requests here.
	 */
	public GetMemberInfoReq() {
		setHusky(CustomerApi.getMemberInfoByAccessToken);
	}

	@Override
	public void setHttpHeader(Map<String, String> httpHeader) {
		super.setHttpHeader(httpHeader);
	}
}
