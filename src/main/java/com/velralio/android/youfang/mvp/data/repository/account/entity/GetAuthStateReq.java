/*
 * Request for a user's authentication state by Uid, bound to LandlordAPI.getAuthState and wrapped
 * by GetAuthStateHandler.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetAuthStateReq extends RequestOption {

    public long Uid;

    public GetAuthStateReq() {
        setHusky(LandlordAPI.getAuthState);
    }
}
