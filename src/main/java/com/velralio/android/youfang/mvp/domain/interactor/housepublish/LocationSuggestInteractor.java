/*
 * Forwards a location-suggestion request to the house-publish repository and relays the success or
 * error result to a caller-supplied callback. One fixed repository callback is reused for every
 * request. It reads the callback field only when a result arrives, so a second call made before
 * the first result arrives sends both results to the newer callback.
 */
package com.velralio.android.youfang.mvp.domain.interactor.housepublish;

import com.velralio.android.specialhouse.request.HouseSuggestVReq;
import com.velralio.android.youfang.mvp.data.entity.housepublish.LocationSuggestResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;

public class LocationSuggestInteractor {

    private IHousePublishRepository repository;
    private Callback callback;
    final IHousePublishRepository.LocationSuggestCallBack locationSuggestCallBack = new IHousePublishRepository.LocationSuggestCallBack() {
        @Override
        public void onGetLocationSuggest(LocationSuggestResp data) {
            callback.onLocationSuggest(data);
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };


    public LocationSuggestInteractor(IHousePublishRepository repository) {
        this.repository = repository;
    }

    public void getLocationSuggest(HouseSuggestVReq param, Callback callback) {
        // The callback is stored before the repository call so that a result delivered
        // synchronously already finds it.
        this.callback = callback;
        this.repository.getLocationSuggest(param, locationSuggestCallBack);
    }

    public interface Callback {
        /**
         * 获取地址提示成功
         */
        void onLocationSuggest(LocationSuggestResp data);

        /**
         * 获取地址提示失败
         */
        void onError(ErrorBundle error);
    }
}
