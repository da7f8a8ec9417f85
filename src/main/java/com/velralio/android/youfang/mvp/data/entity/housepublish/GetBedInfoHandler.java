/*
 * Handler that runs a caller-built GetBedInfoReq and parses the reply as GetBedInfoResponse. The
 * request is stored once by the constructor and returned as is on every getRequestOption call. No
 * default callback is given.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import android.support.annotation.NonNull;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetBedInfoHandler extends BaseHandler<GetBedInfoReq,GetBedInfoResponse> {

    GetBedInfoReq req;

    public GetBedInfoHandler(GetBedInfoReq req) {
        this.req = req;
    }

    @Override
    @NonNull
    public GetBedInfoReq getRequestOption() {
        return req;
    }

    @NonNull
    @Override
    public Class<GetBedInfoResponse> getResponseClazz() {
        return GetBedInfoResponse.class;
    }

    @Override
    public BaseCallBack<GetBedInfoResponse> getDefaultCallBack() {
        return null;
    }
}
