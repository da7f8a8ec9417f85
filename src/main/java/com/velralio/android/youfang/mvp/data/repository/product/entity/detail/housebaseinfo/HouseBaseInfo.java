/*
 * Base facts of a house, one fastjson key per field. Every value except the two lists arrives as a
 * string, Floor and MaxOccupancy included, so callers must parse them before doing any arithmetic.
 * The lists are null when their keys are absent.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;

import java.io.Serializable;
import java.util.List;

/**
 * 房屋基本信息。RentalTypeCode："0" 整套，"1" 单间，"2" 床位。
 */
public class HouseBaseInfo implements Serializable {

    @JSONField(name = "HouseType")
    public String HouseType;

    /**
     * Compared as a string, "0" and not the number 0.
     */
    @JSONField(name = "RentalTypeCode")
    public String RentalTypeCode;

    @JSONField(name = "Floor")
    public String Floor;

    @JSONField(name = "AreaDesc")
    public String AreaDesc;

    @JSONField(name = "RoomAndLobbyDesc")
    public String RoomAndLobbyDesc;

    @JSONField(name = "BathroomTypeDesc")
    public String BathroomTypeDesc;

    @JSONField(name = "MaxOccupancy")
    public String MaxOccupancy;

    @JSONField(name = "CheckInIntro")
    public String CheckInIntro;

    @JSONField(name = "NumberOfBedDesc")
    public String NumberOfBedDesc;

    @JSONField(name = "BedSheetInfo")
    public String BedSheetInfo;

    @JSONField(name = "BedDataArray")
    public List<String> BedDataArray;

    /**
     * Groups of facilities, each with its type, its type name and its members.
     */
    @JSONField(name = "NewFacilities")
    public List<NewFacilities> NewFacilities;
}
