/*
 * One group of facilities from the house base info: a type code and name, plus the Facilities
 * inside it, which is null if the key is absent.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 一类设施（Type、TypeName）及其中的设施
 */
public class NewFacilities implements Serializable {

    @JSONField(name = "Type")
    public String Type;

    @JSONField(name = "TypeName")
    public String TypeName;

    @JSONField(name = "Facilities")
    public List<Facilities> Facilities;
}
