/*
 * The JSONField names map the reply's AllCityList and HotCityList keys onto these fields when
 * fastjson parses the reply.
 */
package com.velralio.android.youfang.mvp.data.repository.city.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

/**
 * 全部城市列表与热门城市列表
 */
public class GetCityListResp extends BaseResp {

    @JSONField(name = "AllCityList")
    public List<CityItem> AllCityList;

    @JSONField(name = "HotCityList")
    public List<CityItem> HotCityList;
}
