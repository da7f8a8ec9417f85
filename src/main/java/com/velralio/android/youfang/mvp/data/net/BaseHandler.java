package com.velralio.android.youfang.mvp.data.net;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * One request of the app: the subclass gives the request (with its husky) and the class its reply
 * is parsed into. The default callback, if any, hears each result before the caller's callback.
 */
public abstract class BaseHandler<Req extends RequestOption, Resp extends BaseResp> {

    public abstract Req getRequestOption();

    public abstract Class<Resp> getResponseClazz();

    public BaseCallBack<Resp> getDefaultCallBack() {
        return null;
    }

    public void execute() {
        execute(null);
    }

    public void execute(BaseCallBack<Resp> callBack) {
        ElongHttpClient.performHttp(getRequestOption(),
                new NewAbsResponseCallBack<Resp>(getResponseClazz(), getDefaultCallBack(), callBack));
    }
}
