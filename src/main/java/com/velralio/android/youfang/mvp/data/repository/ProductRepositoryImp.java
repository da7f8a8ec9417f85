/*
 * Serves house data to the domain layer from two stores made by the factory: a cloud store for
 * network requests and a local store for the browsed-house history. Most network methods go
 * through the generic request helper. It sends a RequestOption, has the reply parsed into the
 * given BaseResp subclass and reports it to a DataCallback, wrapping failures in
 * RepoExceptionBundle. Some methods first overwrite the request's husky with a fixed API value.
 * The collection methods call the cloud store directly because their callbacks have their own
 * success methods, and the add and delete ones drop the response body.
 */
package com.velralio.android.youfang.mvp.data.repository;

import android.content.Context;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.request.HouseSuggestVReq;
import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.collections.DeleteCollectionResponse;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.calendar.GetCalendarReq;
import com.velralio.android.youfang.mvp.data.repository.product.entity.calendar.GetCalendarResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.collection.CollectionListResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.GetHomeDataReq;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.HomeDataResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.ProductListResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterListResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.GetFilterListReq;
import com.velralio.android.youfang.mvp.data.repository.search.SearchAPI;
import com.velralio.android.youfang.mvp.data.repository.search.entity.HouseSuggestResp;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.entity.CollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.DeleteCollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.GetCollectionListReq;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.request.GetSuggestHouseListReq;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * @类描述：房源数据层实现
 */
public class ProductRepositoryImp implements ProductRepository {

    /**
     * Created lazily by getInstance and then shared.
     */
    private static ProductRepositoryImp sInstance;

    /**
     * Source of both stores: the cloud one is taken per network request and the local one per
     * history read or write.
     */
    private final ProductStoreFactory mStoreFactory;

    /**
     * Only the first call's storeFactory takes effect.
     */
    public static ProductRepositoryImp getInstance(Context context, ProductStoreFactory storeFactory) {
        if (sInstance == null) {
            sInstance = new ProductRepositoryImp(storeFactory);
        }
        return sInstance;
    }

    protected ProductRepositoryImp(ProductStoreFactory storeFactory) {
        mStoreFactory = storeFactory;
    }

    /**
     * Shared path for calls whose callback is a plain DataCallback<T>. clazz tells the cloud store
     * which BaseResp subclass to parse the reply into. The parsed reply reaches onDataLoaded
     * unchanged, and a failure reaches onError as a RepoExceptionBundle.
     */
    private <T extends BaseResp> void request(RequestOption req, Class<T> clazz, final DataCallback<T> callback) {
        mStoreFactory.createCloudStore().request(req, clazz, new BaseCallBack<T>() {
            @Override
            public void onSuccess(T response) {
                callback.onDataLoaded(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getHomeData(GetHomeDataReq req, DataCallback<HomeDataResp> callback) {
        request(req, HomeDataResp.class, callback);
    }

    @Override
    public void getRecommendHouses(GetSuggestHouseListReq req, DataCallback<ProductListResp> callback) {
        // Overwrites any husky the caller set, so this call always goes out with
        // ApartmentAPI.getSuggestHouseList; the caller's req object is changed too.
        req.setHusky(ApartmentAPI.getSuggestHouseList);
        request(req, ProductListResp.class, callback);
    }

    @Override
    public void getProductList(SearchListParam param, DataCallback<ProductListResp> callback) {
        // Same pattern: the caller's param is changed to carry ApartmentAPI.searchListV before
        // sending.
        param.setHusky(ApartmentAPI.searchListV);
        request(param, ProductListResp.class, callback);
    }

    @Override
    public void getFilterList(GetFilterListReq req, DataCallback<FilterListResp> callback) {
        // No husky is set here, so the request's own value is used as is.
        request(req, FilterListResp.class, callback);
    }

    @Override
    public void getSuggestList(HouseSuggestVReq req, DataCallback<HouseSuggestResp> callback) {
        // This husky comes from SearchAPI rather than ApartmentAPI.
        req.setHusky(SearchAPI.houseSuggestV);
        request(req, HouseSuggestResp.class, callback);
    }

    @Override
    public void getCalendar(GetCalendarReq req, DataCallback<GetCalendarResp> callback) {
        request(req, GetCalendarResp.class, callback);
    }

    @Override
    public void getProductDetails(GetProductDetailsReq req, DataCallback<ProductDetailsResp> callback) {
        request(req, ProductDetailsResp.class, callback);
    }

    @Override
    public List<OtherHouse> getBrowsedProducts() {
        // Synchronous: the history is read from the local store and returned directly, with no
        // callback and no network call.
        return mStoreFactory.createLocalStore().getBrowsedProducts();
    }

    @Override
    public void saveBrowsedProduct(OtherHouse house) {
        // Also synchronous and local; nothing is sent through the cloud store.
        mStoreFactory.createLocalStore().saveBrowsedProduct(house);
    }

    @Override
    public void getCollectionList(GetCollectionListReq param, final CollectionListCallback callback) {
        // Bypasses request because CollectionListCallback reports through
        // onGetCollectionDataLoaded instead of DataCallback.onDataLoaded.
        mStoreFactory.createCloudStore().request(param, CollectionListResp.class, new BaseCallBack<CollectionListResp>() {
            @Override
            public void onSuccess(CollectionListResp response) {
                callback.onGetCollectionDataLoaded(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getAddCollectStatus(CollectionParam param, final AddCollectCallback callback) {
        mStoreFactory.createCloudStore().request(param, BaseResp.class, new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                // The BaseResp body is discarded; the callback only learns that the add succeeded.
                callback.onAddCollectDataLoaded();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getDeleteCollectStatus(DeleteCollectionParam param, final DeleteCollectCallback callback) {
        mStoreFactory.createCloudStore().request(param, DeleteCollectionResponse.class, new BaseCallBack<DeleteCollectionResponse>() {
            @Override
            public void onSuccess(DeleteCollectionResponse response) {
                // Only success is signalled; the response, including its Index, is not handed to
                // the callback.
                callback.onDeleteCollectDataLoaded();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }
}
