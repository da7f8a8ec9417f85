/*
 * Request bound to HousePublishAPI.getCityMarker on construction, carrying the strings Q and
 * Region and a numeric CityId that defaults to 0.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetCityMarkerRequest extends RequestOption {

    public GetCityMarkerRequest(){
        setHusky(HousePublishAPI.getCityMarker);
    }

    public String Q;

    public String Region;
    public long CityId;
}
