/*
 * Price detail request for a stay at one house, with hotel, room type and rate plan ids, user id,
 * member level and channel.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetPriceDetailsReq extends RequestOption {

    //    入离日期
    @JSONField(name = "CheckInDate")
    public String CheckInDate;
    /**
     * Only the first five fields have JSONField names; HotelId onward keep their Java names as
     * keys.
     */
    @JSONField(name = "CheckOutDate")
    public String CheckOutDate;
    //    用户id
    @JSONField(name = "UserId")
    public String UserId;
    //   房源ID
    @JSONField(name = "HouseId")
    public String HouseId;
    //    会员等级(预留,不用传)
    @JSONField(name = "MemberLevel")
    public int MemberLevel;
    //    公寓品牌（科天的品牌id） 注意：*号部分是小标题
    public String HotelId;
    //    房型ID
    public String RoomTypeId;
    //    计价ID
    public String RatePlanId;

    //    渠道
    public int ChannelId;
}
