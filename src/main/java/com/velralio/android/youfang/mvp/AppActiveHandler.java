/*
 * Ties the app-activation statistics request to its reply: BaseHandler takes the request option
 * from here, the class the reply maps to, and a default callback, which is none.
 */
package com.velralio.android.youfang.mvp;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 移动统计接口
 */
public class AppActiveHandler extends BaseHandler{
    @Override
    public RequestOption getRequestOption() {
        return new AppActiveReq();
    }

    @Override
    public Class getResponseClazz() {
        // The reply maps to the generic BaseResp, with no activation-specific fields.
        return BaseResp.class;
    }

    @Override
    public BaseCallBack getDefaultCallBack() {
        return null;
    }
}
