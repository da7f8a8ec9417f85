/*
 * Network handler that pairs GetMapiVersionRequest with GetMapiVersionInfoResp. Each call to
 * getRequestOption builds a new request, so keyName always keeps its default.
 */
package com.velralio.android.youfang.mvp.data.repository.main.remote;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.main.entity.GetMapiVersionInfoResp;
import com.velralio.android.youfang.mvp.data.repository.main.entity.GetMapiVersionRequest;

public class GetMapiVersionHandler extends BaseHandler<GetMapiVersionRequest,GetMapiVersionInfoResp> {
    @Override
    public GetMapiVersionRequest getRequestOption() {
        return new GetMapiVersionRequest();
    }

    @Override
    public Class<GetMapiVersionInfoResp> getResponseClazz() {
        return GetMapiVersionInfoResp.class;
    }

    /**
     * Returns null, so this class supplies no default callback.
     */
    @Override
    public BaseCallBack<GetMapiVersionInfoResp> getDefaultCallBack() {
        return null;
    }
}
