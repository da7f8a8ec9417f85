/*
 * Runs the house-publishing network calls and turns each generic response into a call on a
 * feature-specific listener. Each method builds an anonymous BaseHandler, or a BaseRespHandler for
 * the two auth calls. The handler supplies the request object and the class the body is parsed
 * into, then runs with a BaseCallBack adapter. The adapter forwards onSuccess to the matching
 * listener method and onError to the listener's onError. Only addOrUpdateHouseInfo inspects
 * errors, splitting a sensitive-word rejection from other failures, and getCityMarker gives the
 * caller's BaseCallBack to the handler unchanged.
 */
package com.velralio.android.youfang.mvp.data.repository.housepublish;

import android.support.annotation.NonNull;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.entity.housepublish.CityMarkerResponse;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityInfoReq;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityMarkerRequest;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseManagerDetail;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.MinsuTypeResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.DeleteHouseAuthReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.GetHouseManagerDetailReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.HousePublishGetAreaListReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseAuthReq;
import com.velralio.framework.netmid.request.RequestOption;

public class HousePublishCloudDataStore implements IHousePublishDataStore{
    /**
     * Server error code that addOrUpdateHouseInfo reports through onExistSensitiveWordError; the
     * words themselves are read from PublishHouseResp.SensitiveWord in the error content.
     */
    public static final int ERROR_CODE_EXIST_SENSITIVE_WORD = 106;
    /**
     * Cache handed in by HousePublishStoreFactory.createCloudStore.
     */
    ICache mCache;

    public HousePublishCloudDataStore(ICache cache) {
        mCache = cache;
    }

    @Override
    public void getHouseManagerDetail(GetHouseManagerDetailReq req, final OnGetHouseManagerDetailCallBack callBack) {
        // The caller's req is captured by the anonymous handler and returned unchanged as the
        // request, and getResponseClazz tells the handler to parse the reply into
        // HouseManagerDetail.
        new BaseHandler<GetHouseManagerDetailReq, HouseManagerDetail>() {
            @NonNull
            @Override
            public GetHouseManagerDetailReq getRequestOption() {
                return req;
            }

            @NonNull
            @Override
            public Class<HouseManagerDetail> getResponseClazz() {
                return HouseManagerDetail.class;
            }
        }.execute(new BaseCallBack<HouseManagerDetail>() {
            @Override
            public void onSuccess(HouseManagerDetail response) {
                callBack.onGetHouseManagerDetail(response);
            }

            @Override
            public void onError(Exception e) {
                // The exception reaches the listener as the handler raised it, so the listener can
                // still test for types such as ServerException.
                callBack.onError(e);
            }
        });
    }

    @Override
    public void getHousePublishManager(PublishHouseRequestParam req, final OnGetHousePublishManagerCallBack callBack) {
        // Same request and response types as addOrUpdateHouseInfo, but here every failure, a
        // code-106 ServerException included, goes to the listener's plain onError.
        new BaseHandler<PublishHouseRequestParam, PublishHouseResp>() {
            @NonNull
            @Override
            public PublishHouseRequestParam getRequestOption() {
                return req;
            }

            @NonNull
            @Override
            public Class<PublishHouseResp> getResponseClazz() {
                return PublishHouseResp.class;
            }
        }.execute(new BaseCallBack<PublishHouseResp>(){
            @Override
            public void onSuccess(PublishHouseResp response) {
                callBack.OnGetHousePublishManager(response);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(e);
            }
        });
    }

    @Override
    public void getCityInfo(GetCityInfoReq param, final OnGetCityInfoCallback callback) {
        new BaseHandler<GetCityInfoReq, GetCityInfoResp>() {
            @Override
            public GetCityInfoReq getRequestOption() {
                return param;
            }

            @Override
            public Class<GetCityInfoResp> getResponseClazz() {
                return GetCityInfoResp.class;
            }
        }.execute(new BaseCallBack<GetCityInfoResp>() {
            @Override
            public void onSuccess(GetCityInfoResp response) {
                callback.onGetCityInfo(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getMinsuTypeList(final OnGetMinsuTypeListCallBack callBack) {
        // Builds its request locally instead of taking one from the caller: a bare RequestOption
        // tied to the HousePublishAPI.getMinsuTypeList constant, so the caller passes no
        // parameters.
        RequestOption requestOption = new RequestOption();
        requestOption.setHusky(HousePublishAPI.getMinsuTypeList);
        new BaseHandler<RequestOption, MinsuTypeResp>() {
            @NonNull
            @Override
            public RequestOption getRequestOption() {
                return requestOption;
            }

            @NonNull
            @Override
            public Class<MinsuTypeResp> getResponseClazz() {
                return MinsuTypeResp.class;
            }
        }.execute(new BaseCallBack<MinsuTypeResp>(){
            @Override
            public void onSuccess(MinsuTypeResp response) {
                callBack.onGetMinsuTypeList(response);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(e);
            }
        });
    }

    @Override
    public void getAreaList(HousePublishGetAreaListReq req, final OnGetAreaListCallBack callBack) {
        // The caller's HousePublishGetAreaListReq is sent as is, and the reply is parsed into
        // HousePublishAreaListResp.
        new BaseHandler<HousePublishGetAreaListReq, HousePublishAreaListResp>() {
            @NonNull
            @Override
            public HousePublishGetAreaListReq getRequestOption() {
                return req;
            }

            @NonNull
            @Override
            public Class<HousePublishAreaListResp> getResponseClazz() {
                return HousePublishAreaListResp.class;
            }
        }.execute(new BaseCallBack<HousePublishAreaListResp>() {
            @Override
            public void onSuccess(HousePublishAreaListResp response) {
                callBack.onGetAreaList(response);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(e);
            }
        });
    }

    @Override
    public void addOrUpdateHouseInfo(PublishHouseRequestParam req, final OnAddOrUpdateHouseInfoCallBack callBack) {
        // A success reports the parsed PublishHouseResp through onAddOrUpdateHouseInfoSuccess, and
        // failures are sorted in onError below.
        new BaseHandler<PublishHouseRequestParam, PublishHouseResp>() {
            @NonNull
            @Override
            public PublishHouseRequestParam getRequestOption() {
                return req;
            }

            @NonNull
            @Override
            public Class<PublishHouseResp> getResponseClazz() {
                return PublishHouseResp.class;
            }
        }.execute(new BaseCallBack<PublishHouseResp>(){
            @Override
            public void onSuccess(PublishHouseResp response) {
                callBack.onAddOrUpdateHouseInfoSuccess(response);
            }

            @Override
            public void onError(Exception e) {
                // A ServerException goes to onExistSensitiveWordError only if its code is 106 and
                // its content is a PublishHouseResp. Any other exception goes to onError.
                if(e instanceof ServerException && ((ServerException) e).getErrorCode() == ERROR_CODE_EXIST_SENSITIVE_WORD){
                        // The content is typed only as BaseResp, so the cast to PublishHouseResp
                        // is guarded; a null content also fails the instanceof test and ends in
                        // onError.
                        BaseResp resp = ((ServerException) e).getContent();
                        if(resp instanceof PublishHouseResp){
                            // Only the word list is passed on: a code-106 error whose content
                            // holds SensitiveWord [a, b] reaches the listener as
                            // onExistSensitiveWordError([a, b]) and not as onError.
                            callBack.onExistSensitiveWordError(((PublishHouseResp) resp).SensitiveWord);
                        }else{
                            callBack.onError(e);
                        }
                }else{
                    callBack.onError(e);
                }
            }
        });
    }

    @Override
    public void getCityMarker(GetCityMarkerRequest getCityMarkerRequest, BaseCallBack<CityMarkerResponse> callBack) {
        // No adapter here: the caller's BaseCallBack gets the parsed CityMarkerResponse, or the
        // exception, straight from the handler.
        new BaseHandler<GetCityMarkerRequest, CityMarkerResponse>(){
            @NonNull
            @Override
            public GetCityMarkerRequest getRequestOption() {
                return getCityMarkerRequest;
            }

            @NonNull
            @Override
            public Class<CityMarkerResponse> getResponseClazz() {
                return CityMarkerResponse.class;
            }
        }.execute(callBack);
    }

    @Override
    public void publishHouseAuth(PublishHouseAuthReq req, final OnPublishHouseAuthCallBack callBack) {
        // The handler is built from the request alone, with the response type inferred as
        // BaseResp. The body is never read, and onPublishHouseAuth takes no arguments, so the
        // listener learns only that the handler called onSuccess.
        new BaseRespHandler<>(req).execute(new BaseCallBack<BaseResp>(){
            @Override
            public void onSuccess(BaseResp response) {
                callBack.onPublishHouseAuth();
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(e);
            }
        });
    }

    @Override
    public void delHouseAuth(DeleteHouseAuthReq req, final OnDelHouseAuthCallBack callBack) {
        // Same pattern as publishHouseAuth for the delete request: a successful reply triggers
        // onDelHouseAuth with no data.
        new BaseRespHandler<>(req).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                callBack.onDelHouseAuth();
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(e);
            }
        });
    }
}
