/*
 * Network handler that sends a caller-built push-switch request. The reply is parsed as a plain
 * BaseResp, which has no fields of its own.
 */
package com.velralio.android.youfang.mvp.data.repository.main.remote;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.main.entity.SetPushServiceOnOrOff;

public class PushSwitchHandler extends BaseHandler<SetPushServiceOnOrOff, BaseResp> {
    /**
     * The handler keeps a reference to the caller's object, not a copy, so changes made to it
     * after construction appear in what getRequestOption returns.
     */
    final SetPushServiceOnOrOff setPushServiceOnOrOff;

    public PushSwitchHandler(SetPushServiceOnOrOff setPushServiceOnOrOff) {
        this.setPushServiceOnOrOff = setPushServiceOnOrOff;
    }

    @Override
    public SetPushServiceOnOrOff getRequestOption() {
        return setPushServiceOnOrOff;
    }

    @Override
    public Class<BaseResp> getResponseClazz() {
        return BaseResp.class;
    }

    /**
     * Returns null, so this class supplies no default callback.
     */
    @Override
    public BaseCallBack<BaseResp> getDefaultCallBack() {
        return null;
    }
}
