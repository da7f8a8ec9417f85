/*
 * Declares the operations behind publishing a house: loading publish-manager data and one house's
 * manager detail, the area and Minsu type lists, saving a new or edited house, publishing and
 * deleting house auth, and city info and map markers. Most methods answer through a dedicated
 * callback interface that has a success method and onError(ErrorBundle). getCityMarker instead
 * uses the generic BaseCallBack. addOrUpdateHouseInfo has a third outcome, a sensitive-word
 * rejection, so its callers must handle three paths.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.entity.housepublish.CityMarkerResponse;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityInfoReq;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityMarkerRequest;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseManagerDetail;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.MinsuTypeResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.DeleteHouseAuthReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.GetHouseManagerDetailReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.HousePublishGetAreaListReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseAuthReq;

import java.util.List;

public interface IHousePublishRepository {
    /**
     * getHousePublishManager and addOrUpdateHouseInfo take the same PublishHouseRequestParam type,
     * and both succeed with a PublishHouseResp.
     */
    void getHousePublishManager(PublishHouseRequestParam requestParam, HousePublishManagerCallBack callBack);
    void getHouseManagerDetail(GetHouseManagerDetailReq requestParam, OnGetHouseManagerDetailCallBack callBack);

    void getAreaList(HousePublishGetAreaListReq request, OnGetAreaListCallBack callBack);

    /**
     * This is the only method in this interface without a request argument.
     */
    void getMinsuTypeList(OnGetMinsuTypeListCallBack callBack);

    void addOrUpdateHouseInfo(PublishHouseRequestParam requestParam, OnAddOrUpdateHouseInfoCallBack callBack);


    void publishHouseAuth(PublishHouseAuthReq request, OnPublishHouseAuthCallBack callBack);

    void delHouseAuth(DeleteHouseAuthReq request, OnDelHouseAuthCallBack callBack);

    void getCityInfo(GetCityInfoReq request, OnGetCityInfoCallback callback);

    /**
     * This uses BaseCallBack<CityMarkerResponse> rather than a dedicated callback interface like
     * the methods around it.
     */
    void getCityMarker(GetCityMarkerRequest request, BaseCallBack<CityMarkerResponse> callBack);

    interface HousePublishManagerCallBack{
        void onGetHousePublishManager(PublishHouseResp resp);
        void onError(ErrorBundle error);
    }

    interface OnGetHouseManagerDetailCallBack{
        void onGetHouseManagerDetail(HouseManagerDetail result);
        void onError(ErrorBundle error);
    }

    interface OnGetAreaListCallBack{
        void onGetAreaList(HousePublishAreaListResp result);
        void onError(ErrorBundle error);
    }

    interface OnGetMinsuTypeListCallBack{
        void onGetMinsuTypeList(MinsuTypeResp result);
        void onError(ErrorBundle error);
    }

    interface OnAddOrUpdateHouseInfoCallBack{
        void onAddOrUpdateHouseInfoSuccess(PublishHouseResp resp);
        void onError(ErrorBundle error);
        /**
         * This third outcome is separate from onError and delivers the list of offending words, so
         * the caller gets the words themselves rather than an ErrorBundle.
         */
        void onExistSensitiveWordError(List<String> wordList);
    }


    interface OnPublishHouseAuthCallBack{
        /**
         * Success carries no data, so only completion is reported; onDelHouseAuth below works the
         * same way.
         */
        void onPublishHouseAuth();
        void onError(ErrorBundle error);
    }

    interface OnDelHouseAuthCallBack{
        void onDelHouseAuth();
        void onError(ErrorBundle error);
    }

    interface OnGetCityInfoCallback  {
        void onGetCityInfo(GetCityInfoResp resp);
        void onError(ErrorBundle error);
    }

}
