/*
 * City info reply holding the city id and name as strings, plus HouseNum as a long that reads 0
 * when absent.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

public class GetCityInfoResp extends BaseResp {
	
	@JSONField(name = "CityId")
	public String CityId; 
	
	@JSONField(name = "CityName")
	public String CityName; 
	
	@JSONField(name = "HouseNum")
	public long HouseNum; 

}
