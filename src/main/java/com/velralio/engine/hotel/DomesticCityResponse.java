/*
 * Extends BaseResponse with one list of RegionResponseData entries.
 */
package com.velralio.engine.hotel;

import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.entity.RegionResponseData;

import java.util.List;

/**
 * The destination suggestions for a keyword.
 */
public class DomesticCityResponse extends BaseResponse {

	/**
	 * Null when the response carried no list, so callers must check before iterating.
	 */
	private List<RegionResponseData> regionResponseData;

	public List<RegionResponseData> getRegionResponseData() {
		return regionResponseData;
	}

	public void setRegionResponseData(List<RegionResponseData> regionResponseData) {
		this.regionResponseData = regionResponseData;
	}
}
