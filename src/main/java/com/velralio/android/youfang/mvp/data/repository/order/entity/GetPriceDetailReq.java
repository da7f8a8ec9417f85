/*
 * Request for a stay's price. The constructor binds it to the price-detail endpoint, and the three
 * public fields carry the house and the dates.
 */
package com.velralio.android.youfang.mvp.data.repository.order.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 价格明细请求，日期格式 yyyy-MM-dd
 */
public class GetPriceDetailReq extends RequestOption {

    public GetPriceDetailReq() {
        setHusky(ApartmentAPI.getPriceDetail);
    }

    public long HouseId;
    public String CheckInDate;
    public String CheckOutDate;
}
