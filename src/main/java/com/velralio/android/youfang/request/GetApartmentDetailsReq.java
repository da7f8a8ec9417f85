/*
 * Apartment details request keyed by house, hotel, room type and rate plan ids, with stay dates,
 * user id, channel and image size.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 酒店-公寓接口
 *
 *
 */
public class GetApartmentDetailsReq extends RequestOption {

    //    入离日期
    @JSONField(name = "CheckInDate")
    public String checkInDate;
    /**
     * Each JSONField key here is the PascalCase form of its field name, so checkInDate is sent as
     * CheckInDate and imageSize as ImageSize.
     */
    @JSONField(name = "CheckOutDate")
    public String checkOutDate;
    //    用户id
    @JSONField(name = "UserId")
    public String userId;
    //   房源ID
    @JSONField(name = "HouseId")
    public long houseId;
    //    公寓品牌（科天的品牌id） 注意：*号部分是小标题
    @JSONField(name = "HotelId")
    public String HotelId;
    //    房型ID
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;
    //    计价ID
    @JSONField(name = "RateplanId")
    public String RateplanId;

    //    渠道
    @JSONField(name = "ChannelId")
    public int ChannelId;

    //    图片尺寸
    @JSONField(name = "ImageSize")
    public int imageSize;
}
