/*
 * Request for the whole city list. It sets only its endpoint, LandlordAPI.getAllCityList, and adds
 * no parameters.
 */
package com.velralio.android.youfang.mvp.data.repository.location;

import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class LandlordGetAllCityListReq extends RequestOption {

    public LandlordGetAllCityListReq() {
        setHusky(LandlordAPI.getAllCityList);
    }
}
