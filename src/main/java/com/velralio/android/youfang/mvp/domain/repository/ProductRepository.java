/*
 * Declares the house data source the presentation layer reads through. Most calls take a request
 * object and answer later through a callback. The browsing history is read and written directly
 * and returns at once. The collection calls use their own callback types, and adding or deleting a
 * collection reports only success or an ErrorBundle.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.specialhouse.request.HouseSuggestVReq;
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
import com.velralio.android.youfang.mvp.data.repository.search.entity.HouseSuggestResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.entity.CollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.DeleteCollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.GetCollectionListReq;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.request.GetSuggestHouseListReq;

import java.util.List;

/**
 * Guest-side house data: home, lists, filters, suggestions, calendar, detail, collections and the
 * houses browsed on this device. Every call answers once, with data or with onError.
 */
public interface ProductRepository {

    void getHomeData(GetHomeDataReq req, DataCallback<HomeDataResp> callback);

    /**
     * Answers with the same ProductListResp type as getProductList, so one response shape covers
     * both recommended houses and search results.
     */
    void getRecommendHouses(GetSuggestHouseListReq req, DataCallback<ProductListResp> callback);

    /**
     * Takes the presentation-side SearchListParam rather than a request object from the data
     * layer.
     */
    void getProductList(SearchListParam param, DataCallback<ProductListResp> callback);

    void getFilterList(GetFilterListReq req, DataCallback<FilterListResp> callback);

    void getSuggestList(HouseSuggestVReq req, DataCallback<HouseSuggestResp> callback);

    void getCalendar(GetCalendarReq req, DataCallback<GetCalendarResp> callback);

    void getProductDetails(GetProductDetailsReq req, DataCallback<ProductDetailsResp> callback);

    /**
     * Synchronous, unlike the reads above: the caller gets the list directly, with no callback and
     * no onError path.
     */
    List<OtherHouse> getBrowsedProducts();

    /**
     * Also synchronous and has no callback, so the caller has no error path to listen on.
     */
    void saveBrowsedProduct(OtherHouse house);

    void getCollectionList(GetCollectionListReq param, CollectionListCallback callback);

    /**
     * Success carries no data; onAddCollectDataLoaded only signals that the add went through.
     */
    void getAddCollectStatus(CollectionParam param, AddCollectCallback callback);

    void getDeleteCollectStatus(DeleteCollectionParam param, DeleteCollectCallback callback);

    /**
     * Shared callback for the calls that return a single result; T is the response type of the
     * call it is passed to.
     */
    interface DataCallback<T> {
        void onDataLoaded(T data);

        void onError(ErrorBundle error);
    }

    /**
     * Used only by getCollectionList; it carries the collection page response.
     */
    interface CollectionListCallback {
        void onGetCollectionDataLoaded(CollectionListResp response);

        void onError(ErrorBundle errorBundle);
    }

    interface AddCollectCallback {
        void onAddCollectDataLoaded();

        void onError(ErrorBundle errorBundle);
    }

    /**
     * Like AddCollectCallback, success here carries no data.
     */
    interface DeleteCollectCallback {
        void onDeleteCollectDataLoaded();

        void onError(ErrorBundle errorBundle);
    }
}
