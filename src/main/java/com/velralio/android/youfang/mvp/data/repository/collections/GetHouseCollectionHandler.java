/*
 * Handler that hands back the request given at construction and asks BaseHandler to parse the
 * reply as GetHouseCollectionResponse, so one request object goes with one handler.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetHouseCollectionHandler extends BaseHandler<GetHouseCollectionReq, GetHouseCollectionResponse> {

    private GetHouseCollectionReq mReq;

    public GetHouseCollectionHandler(GetHouseCollectionReq req) {
        mReq = req;
    }

    @Override
    public GetHouseCollectionReq getRequestOption() {
        return mReq;
    }

    @Override
    public Class<GetHouseCollectionResponse> getResponseClazz() {
        return GetHouseCollectionResponse.class;
    }
}
