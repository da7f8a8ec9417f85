/*
 * City list response. The JSONField name maps the AllCities key both when the server reply is
 * parsed and when cached JSON is written and read back.
 */
package com.velralio.android.youfang.mvp.data.repository.location;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.CityItem;

import java.util.List;

public class LandlordGetAllCityListResp extends BaseResp {

    @JSONField(name = "AllCities")
    public List<CityItem> AllCities;
}
