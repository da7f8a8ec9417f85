/*
 * Response listing all facility options: the current List of facility items, the flags IsError,
 * ErrorCode and ErrorMessage, and three deprecated OptionConfig lists for communal, room and
 * special facilities.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.entity.housepublish.NewFacilityRespItem;

import java.io.Serializable;
import java.util.List;

//获取所有设施(新)
public class GetAllFacilityOptionConfigResp implements Serializable
{
    @JSONField(name = "CommunalFacilitiesList")
    @Deprecated
    public List<OptionConfig> CommunalFacilitiesList;

    @JSONField(name = "RoomFacilitiesList")
    @Deprecated
    public List<OptionConfig> RoomFacilitiesList;

    /**
     * 特色服务
     */
    @JSONField(name = "SpecialFacilitiesList")
    @Deprecated
    public List<OptionConfig> SpecialFacilitiesList;

    @JSONField(name = "ErrorCode")
    public String ErrorCode;

    @JSONField(name = "List")
    public List<NewFacilityRespItem> List;

    /**
     * A primitive boolean, so a response without this key reads as false.
     */
    @JSONField(name = "IsError")
    public boolean IsError;

    @JSONField(name = "ErrorMessage")
    public String ErrorMessage;
}
