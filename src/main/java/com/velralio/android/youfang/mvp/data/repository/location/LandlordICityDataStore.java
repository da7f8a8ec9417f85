/*
 * Contract that both city stores implement. Results arrive through onGetAllCityList, and failures
 * through onError, inherited from ErrorCallback.
 */
package com.velralio.android.youfang.mvp.data.repository.location;

import com.velralio.android.youfang.mvp.data.net.ErrorCallback;

public interface LandlordICityDataStore {

    void getAllCityList(LandlordGetAllCityListReq req, OnGetAllCityListCallback callback);

    interface OnGetAllCityListCallback extends ErrorCallback {
        void onGetAllCityList(LandlordGetAllCityListResp resp);
    }

}
