/*
 * Price request for one house over check-in and check-out dates, with hotel, room type, rate plan
 * and channel ids.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

public class GetPriceReq extends RequestOption {
    private static final long serialVersionUID = -1677965199443610633L;
    public long HouseId;//房源ID
    public String HotelId;
    public String RoomTypeId;
    public String RateplanId;
    public int ChannelId;
    public String CheckinDate;
    public String CheckoutDate;

    /**
     * Only delegates to the parent, adding no headers.
     */
    @Override
    public void setHttpHeader(Map<String, String> map) {
        super.setHttpHeader(map);
    }
}
