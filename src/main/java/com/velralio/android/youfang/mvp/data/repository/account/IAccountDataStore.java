package com.velralio.android.youfang.mvp.data.repository.account;

import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;

/**
 * The landlord info comes back through the callback; failures go through its ErrorCallback.
 */
public interface IAccountDataStore {

    interface OnGetLandlordInfoCallback extends ErrorCallback {
        void onGetLandlordInfo(LandlordInfoList response);
    }

    void getLandlordInfo(GetLandlordInfoReq req, OnGetLandlordInfoCallback cb);
}
