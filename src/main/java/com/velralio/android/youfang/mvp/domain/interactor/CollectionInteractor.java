/*
 * Handles the collection list and adding or deleting collect entries by calling a
 * ProductRepository and forwarding each outcome to a caller callback defined here. Every method
 * builds a new anonymous repository callback around the caller's one, so no state is shared
 * between calls and callers never see ProductRepository's callback types.
 */
package com.velralio.android.youfang.mvp.domain.interactor;

import com.velralio.android.youfang.mvp.data.repository.product.entity.collection.CollectionListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.entity.CollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.DeleteCollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.GetCollectionListReq;

public class CollectionInteractor {

    private ProductRepository mRepository;

    public CollectionInteractor(ProductRepository repository) {
        mRepository = repository;
    }

    public void getCollectionListData(GetCollectionListReq param, final CollectionListCallback callback) {
        // The repository's onGetCollectionDataLoaded arrives here as onCollectionListDataLoaded,
        // with the response passed through unchanged.
        mRepository.getCollectionList(param, new ProductRepository.CollectionListCallback() {
            @Override
            public void onGetCollectionDataLoaded(CollectionListResp response) {
                callback.onCollectionListDataLoaded(response);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                callback.onError(errorBundle);
            }
        });
    }

    public void getAddCollectData(CollectionParam param, final AddCollectCallback callback) {
        // Forwards to getAddCollectStatus, whose success carries no data, so being called is the
        // only sign the add went through.
        mRepository.getAddCollectStatus(param, new ProductRepository.AddCollectCallback() {
            @Override
            public void onAddCollectDataLoaded() {
                callback.onAddCollectStatusDataLoaded();
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                callback.onError(errorBundle);
            }
        });
    }

    public void getDeleteCollectData(DeleteCollectionParam param, final DeleteCollectCallback callback) {
        // Forwards to getDeleteCollectStatus and, like the add path, reports success with no data;
        // failures arrive only as an ErrorBundle.
        mRepository.getDeleteCollectStatus(param, new ProductRepository.DeleteCollectCallback() {
            @Override
            public void onDeleteCollectDataLoaded() {
                callback.onDeleteCollectStatusDataLoaded();
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                callback.onError(errorBundle);
            }
        });
    }

    public interface CollectionListCallback {
        void onCollectionListDataLoaded(CollectionListResp response);

        void onError(ErrorBundle error);
    }

    public interface AddCollectCallback {
        void onAddCollectStatusDataLoaded();

        void onError(ErrorBundle error);
    }

    public interface DeleteCollectCallback {
        void onDeleteCollectStatusDataLoaded();

        void onError(ErrorBundle error);
    }
}
