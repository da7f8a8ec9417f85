/*
 * Request for one city's home header data; the constructor binds every new instance to the
 * ApartmentAPI.getADInfoList endpoint through setHusky.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 首页数据请求（按城市）
 */
public class GetHomeDataReq extends RequestOption {

    private static final long serialVersionUID = 1L;

    public String CityId;

    public GetHomeDataReq() {
        setHusky(ApartmentAPI.getADInfoList);
    }
}
