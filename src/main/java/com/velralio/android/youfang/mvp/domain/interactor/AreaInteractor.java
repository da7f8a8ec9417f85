/*
 * Fetches area tree data from a ConfigRepository and relays the result or error to the caller's
 * Callback through one shared repository callback.
 */
package com.velralio.android.youfang.mvp.domain.interactor;

import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaTreeData;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ConfigRepository;
import com.velralio.android.youfang.mvp.presentation.product.area.entity.AreaParam;

public class AreaInteractor {

    private ConfigRepository mRepository;
    private Callback mCallback;

    public AreaInteractor(ConfigRepository repository) {
        mRepository = repository;
    }

    public void getAreaData(AreaParam param, Callback callback) {
        // Stored before the request so the relay can find it; a second call made before the first
        // answers replaces it, and both answers then reach the newer callback.
        mCallback = callback;
        mRepository.getAreaDate(param, areaCallback);
    }

    private final ConfigRepository.AreaCallback areaCallback = new ConfigRepository.AreaCallback() {
        @Override
        public void onAreaDataLoaded(AreaTreeData data) {
            mCallback.onAreaDataLoaded(data);
        }

        @Override
        public void onError(ErrorBundle e) {
            mCallback.onError(e);
        }
    };

    public interface Callback {
        public void onAreaDataLoaded(AreaTreeData data);

        public void onError(ErrorBundle error);
    }
}
