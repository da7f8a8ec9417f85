/*
 * Maps one facility JSON entry: its ID, Chinese and English names, and its type ID and name.
 * HouseInfo holds three lists of these, for room, special and communal facilities.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseFacility implements Serializable {
    @JSONField(name = "FacilityID")
    public int FacilityID;

    @JSONField(name = "FacilityNameCN")
    public String FacilityNameCN;

    @JSONField(name = "FacilityNameEN")
    public String FacilityNameEN;

    @JSONField(name = "FacilityTypeID")
    public int FacilityTypeID;

    @JSONField(name = "FacilityTypeName")
    public String FacilityTypeName;
}
