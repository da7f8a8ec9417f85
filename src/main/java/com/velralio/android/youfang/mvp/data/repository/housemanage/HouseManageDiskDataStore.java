/*
 * Implements HouseManageDataStore with methods whose bodies are empty. No request is made, and no
 * success method or onError of any callback is ever invoked. A caller that waits on one of these
 * callbacks therefore gets no result of any kind.
 */
package com.velralio.android.youfang.mvp.data.repository.housemanage;

import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.DeleteHouseReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.HouseListReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateConfirmReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateDayPriceReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateStateReq;

/**
 * Holds no state and takes no cache, so the factory builds it without arguments.
 */
public class HouseManageDiskDataStore implements HouseManageDataStore {
    @Override
    public void getHouseListData(HouseListReq param, ListCallback callback) {
    }

    @Override
    public void getHousePreData(long houseId, PreCallback callback) {

    }

    @Override
    public void getAuthState(GetAuthStateReq param, AuthStateCallback callback) {

    }

    @Override
    public void deleteHouse(DeleteHouseReq param, DeleteCallback callback) {

    }

    @Override
    public void getPriceCalendar(long houseId, CalendarCallback callback) {

    }

    @Override
    public void updateInventoryState(UpdateStateReq param, InventoryStateCallback callback) {

    }

    @Override
    public void updatePrice(UpdateDayPriceReq param, PriceCallback callback) {

    }

    @Override
    public void updateInventoryConfirm(UpdateConfirmReq param, InventoryConfirmCallback callback) {

    }
}
