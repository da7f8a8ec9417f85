/*
 * Loads preview data for one house by id through the house-manage repository. The preview response
 * or an error is forwarded to the caller's callback through the preCallback bridge.
 */
package com.velralio.android.youfang.mvp.domain.interactor.housemanage;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.HouseManageRepository;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewResponse;

/**
 * 房源预览
 */
public class HousePreInteractor {

    public interface Callback {
        void onPreDataLoaded(PreviewResponse resp);
        void onError(ErrorBundle error);
    }

    private HouseManageRepository repository;
    private HousePreInteractor.Callback callback;

    public HousePreInteractor(HouseManageRepository repository) {
        this.repository = repository;
    }

    public  void getHousePreData (long houseId, HousePreInteractor.Callback callback) {
        this.callback = callback;
        this.repository.getHousePreData(houseId,preCallback);
    }


    /**
     * Forwards to the callback field as it stands when the repository answers, so overlapping
     * getHousePreData calls all report to the last callback given.
     */
    final HouseManageRepository.PreCallback preCallback = new HouseManageRepository.PreCallback() {

        @Override
        public void onPreDataLoaded(PreviewResponse data) {
            callback.onPreDataLoaded(data);
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };


}
