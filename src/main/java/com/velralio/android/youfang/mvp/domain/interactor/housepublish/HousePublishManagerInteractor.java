/*
 * Handles house-publishing tasks through the house-publish repository: submitting a publish
 * request, fetching city info and fetching city markers. The three methods deliver results in
 * three different ways. The publish call stores the caller's callback in a field read by the
 * shared housePublishManagerCallBack bridge. City info wraps each call's callback in a new
 * anonymous adapter. City markers hand the caller's BaseCallBack straight to the repository.
 */
package com.velralio.android.youfang.mvp.domain.interactor.housepublish;

import com.velralio.android.youfang.mvp.data.entity.housepublish.CityMarkerResponse;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityInfoReq;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityMarkerRequest;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;

public class HousePublishManagerInteractor {

    public interface Callback {
        void onHousePublishManagert(PublishHouseResp data);

        void onError(ErrorBundle error);
    }

    private IHousePublishRepository repository;
    private HousePublishManagerInteractor.Callback callback;

    public HousePublishManagerInteractor(IHousePublishRepository repository) {
        this.repository = repository;
    }

    public void getHousePublishManagerInteractor(PublishHouseRequestParam param, HousePublishManagerInteractor.Callback callback) {
        // Must be set before the repository call because the bridge dereferences it on delivery. A
        // second publish call before a reply redirects the earlier reply to the new callback.
        this.callback = callback;
        this.repository.getHousePublishManager(param, housePublishManagerCallBack);
    }

    public void getCityInfo(GetCityInfoReq req, final OnGetCityInfoCallback callback) {
        repository.getCityInfo(req, new IHousePublishRepository.OnGetCityInfoCallback() {
            @Override
            public void onGetCityInfo(GetCityInfoResp data) {
                callback.onGetCityInfo(data);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    public void getCityMarker(GetCityMarkerRequest getCityMarkerRequest, BaseCallBack<CityMarkerResponse> callBack) {
        // There is no adapter here, so the caller receives directly whatever the repository passes
        // to its BaseCallBack.
        repository.getCityMarker(getCityMarkerRequest, callBack);
    }


    final IHousePublishRepository.HousePublishManagerCallBack housePublishManagerCallBack = new IHousePublishRepository.HousePublishManagerCallBack() {

        @Override
        public void onGetHousePublishManager(PublishHouseResp data) {
            // The repository's onGetHousePublishManager is mapped to the caller's
            // onHousePublishManagert.
            callback.onHousePublishManagert(data);
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };

    /**
     * Caller callback for getCityInfo. Because each call builds its own adapter, overlapping city
     * info requests reach their own callbacks.
     */
    public interface OnGetCityInfoCallback {
        void onGetCityInfo(GetCityInfoResp data);

        void onError(ErrorBundle errorBundle);
    }


}
