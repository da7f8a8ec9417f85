/*
 * Handler that fetches the full facility list. getRequestOption builds a bare RequestOption aimed
 * at HousePublishAPI.getAllFacilitiesList, and getResponseClazz names
 * GetAllFacilityOptionConfigResp as the reply type. No default callback is supplied.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import android.support.annotation.NonNull;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetAllFacilityHandler extends BaseHandler<RequestOption, GetAllFacilityOptionConfigResp> {


    /**
     * A new option is built on each call, so separate calls share no request object.
     */
    @Override
    @NonNull
    public RequestOption getRequestOption() {
        RequestOption reqOption = new RequestOption();
        reqOption.setHusky(HousePublishAPI.getAllFacilitiesList);
        return reqOption;
    }

    @NonNull
    @Override
    public Class<GetAllFacilityOptionConfigResp> getResponseClazz() {
        return GetAllFacilityOptionConfigResp.class;
    }

    @Override
    public BaseCallBack<GetAllFacilityOptionConfigResp> getDefaultCallBack() {
        return null;
    }
}
