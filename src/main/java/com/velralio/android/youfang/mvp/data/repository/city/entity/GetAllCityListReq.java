/*
 * Request for the full city list. Its constructor takes the husky from LandlordAPI.getAllCityList,
 * not ApartmentAPI.
 */
package com.velralio.android.youfang.mvp.data.repository.city.entity;

import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetAllCityListReq extends RequestOption {

    private static final long serialVersionUID = 1L;

    public GetAllCityListReq() {
        setHusky(LandlordAPI.getAllCityList);
    }
}
