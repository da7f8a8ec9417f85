/*
 * Extends BaseResponse with a list of AreaCodeEntity items, each giving a code, its description
 * and a matching rule.
 */
package com.velralio.entity;

import com.velralio.framework.netmid.response.BaseResponse;
import java.util.List;

/**
 * The area codes of the sign-in page.
 */
public class AreaCodeListResponse extends BaseResponse {

	private List<AreaCodeEntity> areaCodeEntities;

	public List<AreaCodeEntity> getAreaCodeEntities() {
		return areaCodeEntities;
	}

	public void setAreaCodeEntities(List<AreaCodeEntity> areaCodeEntities) {
		this.areaCodeEntities = areaCodeEntities;
	}
}
