/*
 * fastjson fills SuggestList from the reply key of the same name, and each entry is a CityItem.
 */
package com.velralio.android.youfang.mvp.data.repository.city.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

/**
 * 城市搜索结果：每项带所属城市的 ID 和名称
 */
public class SearchCityResp extends BaseResp {

    @JSONField(name = "SuggestList")
    public List<CityItem> SuggestList;
}
