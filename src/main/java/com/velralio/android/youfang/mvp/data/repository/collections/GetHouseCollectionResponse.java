/*
 * The JSONField annotations map the reply's HouseList key onto the lower-case houseList field and
 * read Total from Total.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

/**
 * 一页收藏的房源；Total 为收藏总数
 */
public class GetHouseCollectionResponse extends BaseResp {

    @JSONField(name = "Total")
    public int Total;

    @JSONField(name = "HouseList")
    public List<HouseItemList> houseList;
}
