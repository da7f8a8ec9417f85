/*
 * One facility type, with its id and name and the list of option configurations under it, read
 * through fastjson keys and marked Serializable.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NewFacilityRespItem implements Serializable {

    @JSONField(name = "TypeId")
    public int TypeId;

    @JSONField(name = "TypeName")
    public String TypeName;

    @JSONField(name = "OptionConfigList")
    public List<OptionConfig> OptionConfigList;
}
