/*
 * Declares the data operations for managing listed houses: listing them, previewing one, reading
 * and changing per-day prices, setting inventory confirmation and active state, deleting, and
 * reading the authentication state. Each operation returns void and answers through its own
 * callback interface, and every one of those pairs a typed success method with
 * onError(ErrorBundle).
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.entity.housemanage.HouseListResp;
import com.velralio.android.youfang.mvp.data.entity.housemanage.PriceCalendarResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.DeleteHouseReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.HouseListReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateConfirmReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateDayPriceReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateStateReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewResponse;

public interface HouseManageRepository {

    void getHouseListData(HouseListReq request, ListCallback callback);

    /**
     * The preview and price-calendar lookups take a bare long house id instead of a request
     * object.
     */
    void getHousePreData(long houseId, PreCallback callback);

    void getPriceCalendar(long houseId, CalendarCallback callback);

    void updatePrice(UpdateDayPriceReq request, PriceCallback callback);

    void updateInventoryConfirm(UpdateConfirmReq request, InventoryConfirmCallback callback);

    void updateInventoryState(UpdateStateReq request, InventoryStateCallback callback);

    void deleteHouse(DeleteHouseReq request, DeleteCallback callback);

    void getAuthState(GetAuthStateReq request, AuthStateCallback callback);

    interface ListCallback {
        void onListDataLoaded(HouseListResp respone);

        void onError(ErrorBundle error);
    }

    interface PreCallback {
        void onPreDataLoaded(PreviewResponse respone);

        void onError(ErrorBundle error);
    }

    interface CalendarCallback {
        void onGetPriceCalendar(PriceCalendarResp respone);

        void onError(ErrorBundle error);
    }

    /**
     * On success this hands back only a String title, not a response object.
     */
    interface PriceCallback {
        void onSetPrice(String title);

        void onError(ErrorBundle error);
    }

    /**
     * The confirmation, state and delete callbacks report the house id as an int, while
     * getHousePreData and getPriceCalendar take the id as a long.
     */
    interface InventoryConfirmCallback {
        void onSetInventoryConfirm(int houseId);

        void onError(ErrorBundle error);
    }

    /**
     * On success this reports the house id together with an int activeStatus.
     */
    interface InventoryStateCallback {
        void onSetInventoryState(int houseId, int activeStatus);

        void onError(ErrorBundle error);
    }

    interface DeleteCallback {
        void onDeleteSuccess(int houseId);

        void onError(ErrorBundle error);
    }

    /**
     * This delivers the same GetAuthStateResponse type that AccountRepository.checkAuthState
     * delivers, and the request is the same GetAuthStateReq type.
     */
    interface AuthStateCallback {
        void onGetAuthState(GetAuthStateResponse resp);

        void onError(ErrorBundle error);
    }
}
