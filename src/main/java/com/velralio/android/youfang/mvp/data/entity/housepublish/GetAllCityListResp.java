/*
 * Adds the full city list, read by fastjson from the AllCities key, to the common BaseResp fields.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.entity.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;

import java.util.List;

public class GetAllCityListResp extends BaseResp {

    @JSONField(name = "AllCities")
    public List<CityItem> AllCities;

}
