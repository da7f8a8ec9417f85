/*
 * Fetches the balance total: each getRequestOption call builds a fresh GetBalanceReq, which takes
 * no parameters, and the reply is parsed as GetBalanceResp; no default callback is given.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetBalanceHandler extends BaseHandler<GetBalanceReq, GetBalanceResp> {

    @Override
    public GetBalanceReq getRequestOption() {
        return new GetBalanceReq();
    }

    @Override
    public Class<GetBalanceResp> getResponseClazz() {
        return GetBalanceResp.class;
    }

    @Override
    public BaseCallBack<GetBalanceResp> getDefaultCallBack() {
        return null;
    }
}
