/*
 * One page of houses from the list call: the HouseCount value and this page's houses, both filled
 * by fastjson.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

/**
 * 一页房源
 */
public class ProductListResp extends BaseResp {

    @JSONField(name = "HouseCount")
    public int HouseCount;

    @JSONField(name = "HouseItemList")
    public List<House> HouseItemList;
}
