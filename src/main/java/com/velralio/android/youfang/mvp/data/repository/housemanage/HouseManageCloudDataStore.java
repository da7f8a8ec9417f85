/*
 * Fetches and updates house-management data over the network. Each HouseManageDataStore call is
 * turned into a request handler, and the handler's outcome is relayed to the caller's callback.
 * Reads use an anonymous BaseHandler subclass that names the request object and the response class
 * to parse into. Writes use BaseRespHandler, which yields a plain BaseResp. Every success and
 * every error is forwarded to the matching callback method. For writes, the value reported on
 * success is read back from the request that was sent, not from the server reply.
 */
package com.velralio.android.youfang.mvp.data.repository.housemanage;

import android.support.annotation.NonNull;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.entity.account.GetAuthStateHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.entity.housemanage.GetLandlordCalendarReq;
import com.velralio.android.youfang.mvp.data.entity.housemanage.HouseListResp;
import com.velralio.android.youfang.mvp.data.entity.housemanage.HousePreDataReq;
import com.velralio.android.youfang.mvp.data.entity.housemanage.PriceCalendarResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.DeleteHouseReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.HouseListReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateConfirmReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateDayPriceReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateStateReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewResponse;

public class HouseManageCloudDataStore implements HouseManageDataStore {

    private ICache mCache;

    public HouseManageCloudDataStore(ICache iCache){
        mCache=iCache;
    }

    @Override
    public void getHouseListData(final HouseListReq param, final ListCallback callback) {
        // getRequestOption supplies what to send and getResponseClazz supplies the class to parse
        // the reply into. execute starts the call and reports through the BaseCallBack passed to
        // it.
        new BaseHandler<HouseListReq, HouseListResp>() {
            @NonNull
            @Override
            public HouseListReq getRequestOption() {
                return  param;
            }

            @NonNull
            @Override
            public Class<HouseListResp> getResponseClazz() {
                return  HouseListResp.class;
            }
        }.execute(new BaseCallBack<HouseListResp>() {
            @Override
            public void onSuccess(HouseListResp houseListResp) {
                callback.onListDataLoaded(houseListResp);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getHousePreData(long houseId, final PreCallback callback) {
        // Callers pass only the id, and the request object is built here. ImgTagType is always set
        // from TagType.AH750_440.tagCode(), so a caller cannot ask for another tag.
        final HousePreDataReq param = new HousePreDataReq();
        param.HouseId = houseId;
        param.ImgTagType = TagType.AH750_440.tagCode();

        new BaseHandler<HousePreDataReq, PreviewResponse>() {
            @NonNull
            @Override
            public HousePreDataReq getRequestOption() {
                return param;
            }

            @NonNull
            @Override
            public Class<PreviewResponse> getResponseClazz() {
                return PreviewResponse.class;
            }
        }.execute(new BaseCallBack<PreviewResponse>() {
            @Override
            public void onSuccess(PreviewResponse previewResponse) {
                callback.onPreDataLoaded(previewResponse);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getAuthState(final GetAuthStateReq param, final AuthStateCallback callback) {
        // GetAuthStateHandler is built from the request alone, so only the callback is supplied
        // here.
        new GetAuthStateHandler(param).execute(new BaseCallBack<GetAuthStateResponse>() {
            @Override
            public void onSuccess(GetAuthStateResponse getAuthStateResponse) {
                callback.onGetAuthState(getAuthStateResponse);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void deleteHouse(final DeleteHouseReq param, final DeleteCallback callback) {
        // The BaseResp delivered on success is not read. Success alone triggers the callback.
        new BaseRespHandler<DeleteHouseReq>(param).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // Reports the Position the caller put in the request. For example, a request with
                // Position 3 yields onDeleteSuccess(3).
                callback.onDeleteSuccess(param.Position);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getPriceCalendar(long houseId, final CalendarCallback callback) {
        // HouseId is the only field set on the calendar request.
        final GetLandlordCalendarReq param=new GetLandlordCalendarReq();
        param.HouseId=houseId;
        new BaseHandler<GetLandlordCalendarReq, PriceCalendarResp>() {
            @NonNull
            @Override
            public GetLandlordCalendarReq getRequestOption() {
                return param;
            }

            @NonNull
            @Override
            public Class<PriceCalendarResp> getResponseClazz() {
                return PriceCalendarResp.class;
            }
        }.execute(new BaseCallBack<PriceCalendarResp>() {
            @Override
            public void onSuccess(PriceCalendarResp priceCalendarResp) {
                callback.onGetPriceCalendar(priceCalendarResp);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void updateInventoryState(final UpdateStateReq param, final InventoryStateCallback callback) {
        new BaseRespHandler<UpdateStateReq>(param).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // Echoes the State and Remaining values that were sent. For example, sending State
                // 1 and Remaining 0 gives onSetInventoryState(1, 0), whatever the server replied.
                callback.onSetInventoryState(param.State, param.Remaining);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void updatePrice(final UpdateDayPriceReq param, final PriceCallback callback) {
        new BaseRespHandler<UpdateDayPriceReq>(param).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // Passes back NewDailyPrice as sent, as a String. The caller sees its own input,
                // not a price read from the reply.
                callback.onSetPrice(param.NewDailyPrice);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void updateInventoryConfirm(final UpdateConfirmReq param, final InventoryConfirmCallback callback) {
        new BaseRespHandler<UpdateConfirmReq>(param).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // The request's IsConfirm value reaches the callback's freeSale parameter.
                callback.onSetInventoryConfirm(param.IsConfirm);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
