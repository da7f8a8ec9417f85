/*
 * Loads house list data for a request through the house-manage repository. The response or an
 * error is handed to the caller's callback by way of the listCallback bridge field.
 */
package com.velralio.android.youfang.mvp.domain.interactor.housemanage;

import com.velralio.android.youfang.mvp.data.entity.housemanage.HouseListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.HouseManageRepository;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.HouseListReq;

/**
 * 房源列表
 */
public class HouseListInteractor {

    public interface Callback {
        void onListDataLoaded(HouseListResp houseListResp);
        void onError(ErrorBundle error);
    }

    private HouseManageRepository repository;
    private Callback callback;

    public HouseListInteractor(HouseManageRepository repository) {
        this.repository = repository;
    }

    public  void getHouseListData (HouseListReq param, HouseListInteractor.Callback callback) {
        // Must come before the repository call because listCallback dereferences this field; a
        // null here when the repository answers would throw. Each new call replaces the stored
        // callback.
        this.callback = callback;
        this.repository.getHouseListData(param,listCallback);
    }

    /**
     * One shared instance serves every request made on this interactor.
     */
    final HouseManageRepository.ListCallback listCallback = new HouseManageRepository.ListCallback() {

        @Override
        public void onListDataLoaded(HouseListResp data) {
            callback.onListDataLoaded(data);
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };

}
