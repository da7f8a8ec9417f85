/*
 * Fetches the landlord's full city list by building a fresh request object, with nothing set on it
 * here, and passing it to the LandlordCityRepository supplied at construction. The repository's
 * success or error result is relayed unchanged to the caller's own callback, and the interactor
 * keeps no state beyond the repository reference.
 */
package com.velralio.android.youfang.mvp.domain.interactor.location;

import com.velralio.android.youfang.mvp.data.repository.location.LandlordGetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.location.LandlordGetAllCityListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.LandlordCityRepository;

public class LandlordCityInteractor {

    private LandlordCityRepository mRepository;

    public LandlordCityInteractor(LandlordCityRepository repository) {
        mRepository = repository;
    }

    /**
     * The caller's callback is invoked from inside the repository's callback, so it runs on
     * whatever thread the repository reports on; a null callback only fails when a result arrives.
     */
    public void getAllCityList(final OnGetAllCityListCallback callback) {
        LandlordGetAllCityListReq request = new LandlordGetAllCityListReq();
        mRepository.getAllCityList(request, new LandlordCityRepository.OnGetAllCityListCallback() {
            @Override
            public void onGetAllCityList(LandlordGetAllCityListResp data) {
                callback.onGetAllCityList(data);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Mirrors the repository callback so callers depend on the interactor's type rather than the
     * repository's.
     */
    public interface OnGetAllCityListCallback {
        void onGetAllCityList(LandlordGetAllCityListResp data);

        void onError(ErrorBundle error);
    }
}
