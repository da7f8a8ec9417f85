/*
 * Deletes a house by passing the request to the house-manage repository. The outcome, a position
 * value on success or an error bundle, goes to a caller-supplied callback through the fixed
 * deleteCallback bridge.
 */
package com.velralio.android.youfang.mvp.domain.interactor.housemanage;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.HouseManageRepository;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.DeleteHouseReq;

public class HouseDeleteInteractor {

    public interface Callback {
        void onDeleteSuccess(int position);
        void onError(ErrorBundle error);
    }

    private HouseManageRepository repository;
    private HouseDeleteInteractor.Callback callback;

    public HouseDeleteInteractor(HouseManageRepository repository) {
        this.repository = repository;
    }

    public  void deleteHouse (DeleteHouseReq param, Callback callback) {
        this.callback = callback;
        this.repository.deleteHouse(param,deleteCallback);
    }

    /**
     * Reads the callback field when a result is delivered, not when the request is made, so
     * results go to whichever callback was passed to the most recent deleteHouse call.
     */
    final HouseManageRepository.DeleteCallback deleteCallback = new HouseManageRepository.DeleteCallback() {

        @Override
        public void onDeleteSuccess(int position) {
            callback.onDeleteSuccess(position);
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };
}
