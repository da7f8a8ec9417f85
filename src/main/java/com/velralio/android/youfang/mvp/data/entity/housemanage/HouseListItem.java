/*
 * Represents one house entry in the landlord's house list, with each field bound to its
 * capitalized JSON key. Paging data for the list is carried separately in HouseListResp. The entry
 * nests an ImageInfoVo cover and a HouseListType, alongside the publish-state code, its display
 * name and message, and the sent-back state.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.entity.housepublish.ImageInfoVo;

import java.io.Serializable;

/**
 * Java serialization of this object also needs its nested types to be serializable, ImageInfoVo
 * included.
 */
public class HouseListItem implements Serializable {

    /**
     * RentalType is a primitive int, so an absent value reads as 0, while the boxed id and state
     * fields stay null.
     */
    @JSONField(name = "RentalType")
    public int RentalType;

    /**
     * 主图
     */
    @JSONField(name = "CoverImg")
    public ImageInfoVo CoverImg;
    /**
     * 房源信息
     */
    @JSONField(name = "ApartmentTitle")
    public String ApartmentTitle;
    /**
     * 位置信息
     */
    @JSONField(name = "LocationInfo")
    public String LocationInfo;
    /**
     * 房源Id
     */
    @JSONField(name = "HouseId")
    public Long HouseId;

    /**
     * 房源状态
     */
    @JSONField(name = "PublishState")
    public Byte PublishState;
    /**
     * 房源状态描述
     */
    @JSONField(name = "PublishStateMessage")
    public String PublishStateMessage;
    /**
     * 房源状态名称
     */
    @JSONField(name = "PublishStateName")
    public String PublishStateName;

    /**
     * 房源类型
     */
    @JSONField(name = "HouseType")
    public HouseListType HouseType;

    /**
     * 打回状态
     */
    @JSONField(name = "PublisherStateBack")
    public Byte PublisherStateBack;
    /**
     * Id
     */
    @JSONField(name = "Id")
    public Long Id;
}
