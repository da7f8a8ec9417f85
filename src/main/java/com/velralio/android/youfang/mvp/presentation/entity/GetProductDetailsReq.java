/*
 * Request for one house's details by HouseId, with optional check-in and check-out dates; the
 * constructor passes ProductAPI.getProductDetails to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 房源详情请求。日期格式 yyyy-MM-dd，未选日期时为空。
 */
public class GetProductDetailsReq extends RequestOption {

    private static final long serialVersionUID = 1L;

    public long HouseId;

    public String CheckInDate;

    public String CheckOutDate;

    public GetProductDetailsReq() {
        setHusky(ProductAPI.getProductDetails);
    }
}
