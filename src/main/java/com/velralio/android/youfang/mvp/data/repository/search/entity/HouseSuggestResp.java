/*
 * Response of the suggest call; fastjson fills SuggestList from the key of the same name, one item
 * per suggestion.
 */
package com.velralio.android.youfang.mvp.data.repository.search.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

/**
 * 搜索联想结果；无关键字时为该城市的热门搜索
 */
public class HouseSuggestResp extends BaseResp {

    @JSONField(name = "SuggestList")
    public List<SuggestListItem> SuggestList;
}
