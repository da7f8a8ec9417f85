/*
 * Reply holding the house's beds in BedList and the selectable bed types, each with a code and a
 * name, in BedTypeDataList.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetBedInfoResponse extends BaseResp {

    @JSONField(name = "BedTypeDataList")
    public List<BedTypeDataItem> BedTypeDataList;

    @JSONField(name = "BedList")
    public List<Bed> BedList;

}
