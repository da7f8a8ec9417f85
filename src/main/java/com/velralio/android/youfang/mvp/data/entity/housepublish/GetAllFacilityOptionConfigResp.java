/*
 * Reply listing all facility options. List holds NewFacilityRespItem entries, while the three
 * deprecated lists keep the older communal, room and special OptionConfig groups.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetAllFacilityOptionConfigResp extends BaseResp {
    @JSONField(name = "List")
    public List<NewFacilityRespItem> List;

    @JSONField(name = "CommunalFacilitiesList")
    @Deprecated
    public List<OptionConfig> CommunalFacilitiesList;

    @JSONField(name = "RoomFacilitiesList")
    @Deprecated
    public List<OptionConfig> RoomFacilitiesList;

    @JSONField(name = "SpecialFacilitiesList")
    @Deprecated
    public List<OptionConfig> SpecialFacilitiesList;

}
