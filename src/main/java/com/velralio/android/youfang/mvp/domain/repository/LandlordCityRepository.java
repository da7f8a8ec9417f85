/*
 * Declares the single operation for loading all landlord cities. A request goes in and the result
 * comes back through OnGetAllCityListCallback, as either the response or an ErrorBundle.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.location.LandlordGetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.location.LandlordGetAllCityListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;

public interface LandlordCityRepository {
    void getAllCityList(LandlordGetAllCityListReq request, OnGetAllCityListCallback callback);

    interface OnGetAllCityListCallback {
        void onGetAllCityList(LandlordGetAllCityListResp data);

        void onError(ErrorBundle error);
    }
}
