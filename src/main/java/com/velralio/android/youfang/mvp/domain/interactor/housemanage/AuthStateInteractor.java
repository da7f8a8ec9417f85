/*
 * Fetches an authentication state by passing the request to the house-manage repository. The
 * repository's success or error is relayed to a caller-supplied callback through the fixed
 * stateCallback bridge.
 */
package com.velralio.android.youfang.mvp.domain.interactor.housemanage;

import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.HouseManageRepository;

public class AuthStateInteractor {

    public interface Callback {
        void onGetAuthState(GetAuthStateResponse resp);
        void onError(ErrorBundle error);
    }

    private HouseManageRepository repository;
    private AuthStateInteractor.Callback callback;

    public AuthStateInteractor(HouseManageRepository repository) {
        this.repository = repository;
    }

    public  void getAuthState (GetAuthStateReq param, Callback callback) {
        // Stored before the repository call so the bridge has a target even if the repository
        // answers at once. A later call replaces it, so an older pending result reaches the newer
        // callback.
        this.callback = callback;
        this.repository.getAuthState(param,stateCallback);
    }

    final HouseManageRepository.AuthStateCallback stateCallback = new HouseManageRepository.AuthStateCallback() {

        @Override
        public void onGetAuthState(GetAuthStateResponse data) {
            callback.onGetAuthState(data);
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };
}
