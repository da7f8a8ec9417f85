/*
 * Holds one selectable bed type, pairing the numeric BedType code with its display name BedName.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BedTypeDataItem implements Serializable {

    @JSONField(name = "BedName")
    public String BedName;

    @JSONField(name = "BedType")
    public int BedType;
}
