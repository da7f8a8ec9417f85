/*
 * Sends three kinds of calendar update to the house-manage repository: inventory state, day price
 * and inventory confirmation. Each has its own method, callback type and callback field. Each
 * method stores the caller's callback and then passes a fresh anonymous repository callback that
 * forwards success values and errors to that stored field. The three paths use separate fields, so
 * they don't interfere with each other, but repeated calls of one method share that method's
 * field.
 */
package com.velralio.android.youfang.mvp.domain.interactor.housemanage;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.HouseManageRepository;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateConfirmReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateDayPriceReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateStateReq;

public class UpdateCalendarInteractor {

    public interface InventoryStateCallback{
        void onSetInventoryState(int state, int remaining);
        void onError(ErrorBundle error);
    }

    public interface PriceCallback{
        void onSetPrice(String price);
        void onError(ErrorBundle error);
    }

    public interface InventoryConfirmCallback{
        void onSetInventoryConfirm(int isConfirm);
        void onError(ErrorBundle error);
    }

    private HouseManageRepository repository;
    private InventoryStateCallback stateCallback;
    private PriceCallback priceCallback;
    private InventoryConfirmCallback confirmCallback;

    public UpdateCalendarInteractor(HouseManageRepository repository) {
        this.repository = repository;
    }

    public  void updateInventoryState (UpdateStateReq param, InventoryStateCallback callback) {
        // The anonymous callback below reads this field rather than the parameter. If
        // updateInventoryState is called again before the first reply, both replies reach the
        // second caller.
        stateCallback = callback;
        this.repository.updateInventoryState(param, new HouseManageRepository.InventoryStateCallback() {

            @Override
            public void onSetInventoryState(int state, int remaining) {
                // Passes the repository's state and remaining values through unchanged and in the
                // same order.
                stateCallback.onSetInventoryState(state,remaining);
            }

            @Override
            public void onError(ErrorBundle error) {
                stateCallback.onError(error);
            }
        });
    }

    public  void updatePrice (UpdateDayPriceReq param, PriceCallback callback) {
        // Same field pattern as the state update: a newer updatePrice call takes over delivery of
        // any earlier pending price reply.
        priceCallback = callback;
        this.repository.updatePrice(param, new HouseManageRepository.PriceCallback() {

            @Override
            public void onSetPrice(String price) {
                priceCallback.onSetPrice(price);
            }

            @Override
            public void onError(ErrorBundle error) {
                priceCallback.onError(error);
            }
        });
    }

    public  void updateInventoryConfirm (UpdateConfirmReq param, InventoryConfirmCallback callback) {
        confirmCallback = callback;
        this.repository.updateInventoryConfirm(param, new HouseManageRepository.InventoryConfirmCallback() {

            @Override
            public void onSetInventoryConfirm(int isConfirm) {
                confirmCallback.onSetInventoryConfirm(isConfirm);
            }

            @Override
            public void onError(ErrorBundle error) {
                confirmCallback.onError(error);
            }
        });
    }




}
