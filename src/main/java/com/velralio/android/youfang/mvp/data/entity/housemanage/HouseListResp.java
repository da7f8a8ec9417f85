/*
 * Reply carrying one page of HouseListItem entries plus its paging data.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class HouseListResp extends BaseResp {
    @JSONField(name = "HouseList")
    public List<HouseListItem> HouseList;

    /**
     * The PageSize key maps to a whole HouseListPageInfo object, not a number.
     */
    @JSONField(name = "PageSize")
    public HouseListPageInfo PageSize;
}
