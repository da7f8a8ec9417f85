/*
 * Request for city info, bound to HousePublishAPI.getCityInfo in the constructor. It carries a
 * city name and a longitude and latitude, all kept as strings.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetCityInfoReq extends RequestOption {

	private static final long serialVersionUID = 1L;

	@JSONField(name="CityName")
	public String CityName;
	
	@JSONField(name="Lon")
	public String Lon;
	
	@JSONField(name="Lat")
	public String Lat;

	public GetCityInfoReq(){

		setHusky(HousePublishAPI.getCityInfo);
	}

}
