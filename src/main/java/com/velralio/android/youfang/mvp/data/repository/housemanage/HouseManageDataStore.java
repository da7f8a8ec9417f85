/*
 * Declares the house-management data operations, with one callback type per operation. Every
 * operation returns nothing and delivers its outcome through its callback. A result goes to the
 * operation's own success method, and a failure goes to onError, which is inherited from
 * ErrorCallback. Both the network store and the disk store implement this interface, so callers
 * can hold either one through it.
 */
package com.velralio.android.youfang.mvp.data.repository.housemanage;

import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.entity.housemanage.HouseListResp;
import com.velralio.android.youfang.mvp.data.entity.housemanage.PriceCalendarResp;
import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.DeleteHouseReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.HouseListReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateConfirmReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateDayPriceReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateStateReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewResponse;

public interface HouseManageDataStore {

    interface ListCallback extends ErrorCallback {
        void onListDataLoaded(HouseListResp resp);
    }

    interface PreCallback extends ErrorCallback {
        void onPreDataLoaded(PreviewResponse resp);
    }

    interface AuthStateCallback extends ErrorCallback {
        void onGetAuthState(GetAuthStateResponse response);
    }

    /**
     * position is the Position field of DeleteHouseReq, which the network store hands back on
     * success.
     */
    interface DeleteCallback extends ErrorCallback {
        void onDeleteSuccess(int position);
    }

    interface CalendarCallback extends ErrorCallback {
        void onGetPriceCalendar(PriceCalendarResp priceCalendarResp);
    }

    /**
     * state and remaining are the values that were sent in UpdateStateReq, not values read from
     * the server.
     */
    interface InventoryStateCallback extends ErrorCallback {
        void onSetInventoryState(int state, int remaining);
    }

    interface PriceCallback extends ErrorCallback {
        /**
         * price is the NewDailyPrice string from UpdateDayPriceReq.
         */
        void onSetPrice(String price);
    }

    interface InventoryConfirmCallback extends ErrorCallback {
        /**
         * In the network store, freeSale receives the IsConfirm value from UpdateConfirmReq.
         */
        void onSetInventoryConfirm(int freeSale);
    }

    void getHouseListData(HouseListReq param, ListCallback callback);

    /**
     * Takes only the id, and the implementation builds the request itself. getPriceCalendar works
     * the same way.
     */
    void getHousePreData(long houseId, PreCallback callback);

    void getAuthState(GetAuthStateReq param, AuthStateCallback callback);

    void deleteHouse(DeleteHouseReq param, DeleteCallback callback);

    void getPriceCalendar(long houseId, CalendarCallback callback);

    void updateInventoryState(UpdateStateReq param, InventoryStateCallback callback);

    void updatePrice(UpdateDayPriceReq param, PriceCallback callback);

    void updateInventoryConfirm(UpdateConfirmReq param, InventoryConfirmCallback callback);
}
