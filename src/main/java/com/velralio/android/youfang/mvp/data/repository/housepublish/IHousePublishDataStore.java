/*
 * Declares the house-publishing data-store operations and one listener interface for each. Each
 * operation takes its request and reports through a listener rather than a return value. Every
 * listener extends ErrorCallback, so failures arrive through onError while success goes to a
 * method specific to the operation. getCityMarker differs and takes a plain BaseCallBack.
 */
package com.velralio.android.youfang.mvp.data.repository.housepublish;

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
import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.DeleteHouseAuthReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.GetHouseManagerDetailReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.HousePublishGetAreaListReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseAuthReq;

import java.util.List;

public interface IHousePublishDataStore {

    interface OnGetHouseManagerDetailCallBack extends ErrorCallback{
        void onGetHouseManagerDetail(HouseManagerDetail response);
    }

    /**
     * The implementation passes the request object to the network handler unchanged.
     */
    void getHouseManagerDetail(GetHouseManagerDetailReq req, OnGetHouseManagerDetailCallBack callBack);

    interface OnGetHousePublishManagerCallBack extends ErrorCallback{
        /**
         * Starts with a capital O, unlike the other listener methods, and implementations must
         * match this exact name.
         */
        void OnGetHousePublishManager(PublishHouseResp response);
    }

    void getHousePublishManager(PublishHouseRequestParam req, OnGetHousePublishManagerCallBack callBack);

    interface OnGetCityInfoCallback extends ErrorCallback{
        void onGetCityInfo(GetCityInfoResp response);
    }

    void getCityInfo(GetCityInfoReq param, OnGetCityInfoCallback callback);

    interface OnGetMinsuTypeListCallBack extends ErrorCallback{
        void onGetMinsuTypeList(MinsuTypeResp response);
    }

    /**
     * Takes no request, because the implementation builds the request itself.
     */
    void getMinsuTypeList(OnGetMinsuTypeListCallBack callBack);

    interface OnGetAreaListCallBack extends ErrorCallback{
        void onGetAreaList(HousePublishAreaListResp response);
    }

    void getAreaList(HousePublishGetAreaListReq req, OnGetAreaListCallBack callBack);

    /**
     * Three outcomes: onAddOrUpdateHouseInfoSuccess, onExistSensitiveWordError for a server error
     * with code 106 whose content is a PublishHouseResp, or the inherited onError for every other
     * failure.
     */
    interface OnAddOrUpdateHouseInfoCallBack extends ErrorCallback{
        void onAddOrUpdateHouseInfoSuccess(PublishHouseResp response);

        /**
         * Receives the SensitiveWord list from the error content, not the exception itself.
         */
        void onExistSensitiveWordError(List<String > sensitiveWords);
    }

    void addOrUpdateHouseInfo(PublishHouseRequestParam req, OnAddOrUpdateHouseInfoCallBack callBack);

    /**
     * Uses a BaseCallBack directly, so callers get the raw CityMarkerResponse through onSuccess
     * and write their own onError.
     */
    void getCityMarker(GetCityMarkerRequest getCityMarkerRequest, BaseCallBack<CityMarkerResponse> callBack);

    /**
     * Success carries no data and reports only that the request finished without an error.
     */
    interface OnPublishHouseAuthCallBack extends ErrorCallback{
        void onPublishHouseAuth();
    }

    void publishHouseAuth(PublishHouseAuthReq req, OnPublishHouseAuthCallBack callBack);

    /**
     * Like OnPublishHouseAuthCallBack, success carries no response.
     */
    interface OnDelHouseAuthCallBack extends ErrorCallback{
        void onDelHouseAuth();
    }

    void delHouseAuth(DeleteHouseAuthReq req, OnDelHouseAuthCallBack callBack);
}
