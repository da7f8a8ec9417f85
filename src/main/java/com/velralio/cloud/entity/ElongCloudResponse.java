/*
 * Response body that carries a list of CloudInfo instructions on top of the fields inherited from
 * BaseResponse.
 */
package com.velralio.cloud.entity;

import com.velralio.framework.netmid.response.BaseResponse;

import java.util.List;

public class ElongCloudResponse extends BaseResponse{

	private List<CloudInfo> cloudInfos;

	public List<CloudInfo> getCloudInfos() {
		return cloudInfos;
	}

	public void setCloudInfos(List<CloudInfo> cloudInfos) {
		this.cloudInfos = cloudInfos;
	}
		
}
