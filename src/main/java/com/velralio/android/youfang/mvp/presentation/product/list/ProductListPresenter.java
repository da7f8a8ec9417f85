/*
 * Holds the house-list search conditions in one SearchListParam, and each change of city, dates,
 * keyword, sort, panel filters or quick filter reloads the list from page 0. initData must run
 * first, because it fills mParam and mCity, which the other methods read; it then fetches the
 * city's quick filters and the first page. load numbers each request so that only the newest
 * answer is handled, and it counts the houses shown to tell the view whether more pages exist.
 * Filter changes go through applyConditions, which rebuilds the common filter from the panel
 * choices, the price range and the selected quick filter.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.entity.SearchListCitySearch;
import com.velralio.android.youfang.entity.SearchListCommonFilter;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.ProductListResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.QuickFilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterListResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.filter.FilterInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductListInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * House list: the search conditions (city, dates, keyword, sort, the filter panel's choices and
 * one quick filter) and the pages of houses they find. Pages count from 0.
 */
public class ProductListPresenter extends BasePresenter<ProductListView> {

    /**
     * OrderBy for each entry of the sort popup (1-based): recommended, distance, price up, price
     * down.
     */
    static final int[] ORDER_BY = {1, 4, 2, 3};

    private ProductListInteractor mListInteractor;
    private FilterInteractor mFilterInteractor;
    /**
     * Used to read and save the last city and dates.
     */
    private Context mContext;

    private SearchListParam mParam;
    private CachedCity mCity;
    private SuggestListItem mKeyword;
    /**
     * The panel's choices. applyFilters replaces them as a whole and changeCity empties them.
     */
    private List<ResultFilters> mSelectedFilters = new ArrayList<>();
    private SearchListPriceRange mPriceRange;
    /**
     * The current city's quick filters, replaced each time getQuickFilters gets an answer.
     */
    private List<QuickFilterItem> mQuickFilters = new ArrayList<>();
    /**
     * -1 means no quick filter is selected; any other value is an index into mQuickFilters.
     */
    private int mLastSelectedQuickFilterPos = -1;
    /**
     * Houses received since the last first-page load, compared with the server's HouseCount to
     * decide hasMore.
     */
    private int mLoadedCount;
    /**
     * True from the start of a load until the newest request answers. loadMore checks it so the
     * next page is not requested twice.
     */
    private boolean mLoading;
    /**
     * Raised for each request. A callback whose number no longer matches belongs to an older
     * request and is ignored.
     */
    private int mLoadSeq;

    public ProductListPresenter(ProductListInteractor listInteractor, FilterInteractor filterInteractor, Context context) {
        mListInteractor = listInteractor;
        mFilterInteractor = filterInteractor;
        mContext = context;
    }

    /**
     * City from the "CityId"/"CityName" extras or the saved city, dates from the saved dates, and
     * the keyword from "suggest_list_item".
     */
    public void initData(Intent intent) {
        String cityId = intent.getStringExtra("CityId");
        String cityName = intent.getStringExtra("CityName");
        // The extras are used only when both the id and the name are non-empty; otherwise the
        // saved city is used.
        mCity = !TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(cityName)
                ? new CachedCity(cityId, cityName) : CustomerUtils.getLastCityFromSP(mContext);
        mParam = new SearchListParam();
        mParam.CitySearch = new SearchListCitySearch();
        mParam.CitySearch.CityID = mCity.CityId;
        mParam.CitySearch.CityName = mCity.CityName;
        // Index 0 holds check-in and index 1 holds check-out.
        Calendar[] dates = CustomerUtils.getLastDateFromSP(mContext);
        mParam.CheckInDate = dates[0];
        mParam.CheckOutDate = dates[1];
        mKeyword = (SuggestListItem) intent.getSerializableExtra("suggest_list_item");
        if (mKeyword != null) {
            mParam.setKeyWord(mKeyword);
        }
        // The view may not be attached yet. The conditions are still set and both loads still
        // start; only the rendering is skipped.
        if (isAttached()) {
            getView().renderCity(mCity.CityName);
            renderDates();
            getView().renderKeyword(mKeyword == null ? "" : mKeyword.Name);
        }
        getQuickFilters();
        refresh();
    }

    public SearchListParam getSearchListParam() {
        return mParam;
    }

    public CachedCity getCity() {
        return mCity;
    }

    public SuggestListItem getKeyword() {
        return mKeyword;
    }

    public List<ResultFilters> getSelectedFilters() {
        return mSelectedFilters;
    }

    public SearchListPriceRange getPriceRange() {
        return mPriceRange;
    }

    public int getLastSelectedQuickFilterPos() {
        return mLastSelectedQuickFilterPos;
    }

    private void renderDates() {
        getView().renderDate(CalendarUtils.formatCalendar(mParam.CheckInDate, "M月d日"),
                CalendarUtils.formatCalendar(mParam.CheckOutDate, "M月d日"));
    }

    private void getQuickFilters() {
        mFilterInteractor.getFilters(mCity.CityId, new ProductRepository.DataCallback<FilterListResp>() {
            @Override
            public void onDataLoaded(FilterListResp data) {
                // A new list makes any old index meaningless, so the selection goes back to none.
                mQuickFilters = data.QuickFilters == null ? new ArrayList<QuickFilterItem>() : data.QuickFilters;
                mLastSelectedQuickFilterPos = -1;
                if (isAttached()) {
                    getView().renderQuickFilters(mQuickFilters);
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                handleError(error);
            }
        });
    }

    public void refresh() {
        // Starting over from page 0 makes the answer replace the list. Every condition change ends
        // with this call.
        mParam.PageIndex = 0;
        load(false);
    }

    /**
     * Does nothing while a page is on its way.
     */
    public void loadMore() {
        if (mLoading) {
            return;
        }
        // The index is raised before the request so that the request asks for the next page;
        // onError lowers it again.
        mParam.PageIndex++;
        load(true);
    }

    private void load(final boolean append) {
        // For example, refresh starts request 3 and a filter tap then starts request 4. When
        // answer 3 arrives, mLoadSeq is 4, so answer 3 is dropped and mLoading stays true for
        // request 4.
        final int seq = ++mLoadSeq;
        mLoading = true;
        // Only a first-page load shows the loading indicator, but hideLoading runs after either
        // kind.
        if (!append && isAttached()) {
            getView().showLoading();
        }
        mListInteractor.getProductList(mParam, new ProductRepository.DataCallback<ProductListResp>() {
            @Override
            public void onDataLoaded(ProductListResp data) {
                if (seq != mLoadSeq) {
                    return;
                }
                // Cleared before the attach check, so a detached view does not keep later loadMore
                // calls blocked.
                mLoading = false;
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                List<House> houses = data.HouseItemList == null ? new ArrayList<House>() : data.HouseItemList;
                // For example, a first page of 20 gives 20 and the next page of 20 gives 40. With
                // HouseCount 45, hasMore stays true; a third page of 5 brings the count to 45 and
                // hasMore becomes false.
                mLoadedCount = (append ? mLoadedCount : 0) + houses.size();
                // Only an empty first page shows the empty state. An empty further page still goes
                // to renderList, with hasMore worked out as usual.
                if (!append && houses.isEmpty()) {
                    getView().renderEmpty(mKeyword == null ? null : mKeyword.Name);
                    return;
                }
                getView().renderList(houses, append, mLoadedCount < data.HouseCount);
            }

            @Override
            public void onError(ErrorBundle error) {
                if (seq != mLoadSeq) {
                    return;
                }
                mLoading = false;
                if (append) {
                    // The index is rolled back so the next loadMore asks for the same page. For
                    // example, if page 2 fails, the index returns to 1 and the retry requests 2
                    // again.
                    mParam.PageIndex--;
                }
                if (isAttached()) {
                    getView().hideLoading();
                }
                handleError(error);
            }
        });
    }

    public void changeCity(CachedCity city) {
        CustomerUtils.saveLastCityToSP(mContext, city);
        mCity = city;
        // Conditions don't carry over to the new city: mParam's filter conditions are reset, and
        // the panel choices, price and keyword are dropped. The quick-filter selection goes back
        // to -1 when the new city's quick filters arrive.
        mParam.resetFilterCondition();
        mParam.CitySearch.CityID = city.CityId;
        mParam.CitySearch.CityName = city.CityName;
        mKeyword = null;
        mSelectedFilters.clear();
        mPriceRange = null;
        if (isAttached()) {
            getView().renderCity(city.CityName);
            getView().renderKeyword("");
            getView().renderFilterNum(0);
        }
        getQuickFilters();
        refresh();
    }

    public void changeDates(Calendar checkIn, Calendar checkOut) {
        // A range with either end missing is ignored: nothing is saved and nothing reloads.
        if (checkIn == null || checkOut == null) {
            return;
        }
        CustomerUtils.saveDateToSP(mContext, checkIn.getTimeInMillis(), checkOut.getTimeInMillis());
        mParam.CheckInDate = checkIn;
        mParam.CheckOutDate = checkOut;
        if (isAttached()) {
            renderDates();
        }
        refresh();
    }

    /**
     * A keyword replaces the previous one (and the area or place it named).
     */
    public void changeKeyword(SuggestListItem item) {
        // Clearing first means a null item leaves a plain city search with no keyword, area or
        // place.
        clearKeywordConditions();
        mKeyword = item;
        if (item != null) {
            mParam.setKeyWord(item);
        }
        if (isAttached()) {
            getView().renderKeyword(item == null ? "" : item.Name);
        }
        refresh();
    }

    private void clearKeywordConditions() {
        mParam.SearchType = 1;
        mParam.CitySearch.KeyWord = "";
        mParam.AreaFilter = null;
        mParam.PoiSearch = null;
    }

    /**
     * @param position 1-based entry of the sort popup
     */
    public void changeOrder(int position) {
        // For example, position 3 maps to ORDER_BY[2], which is 2 (price up). Positions 0 and 5
        // are ignored.
        if (position < 1 || position > ORDER_BY.length) {
            return;
        }
        mParam.OrderBy = ORDER_BY[position - 1];
        refresh();
    }

    /**
     * The filter panel's choices (price separately) replace the previous ones.
     */
    public void applyFilters(List<ResultFilters> selected, SearchListPriceRange priceRange) {
        // The given list is kept as the selection, and null becomes an empty list.
        mSelectedFilters = selected == null ? new ArrayList<ResultFilters>() : selected;
        mPriceRange = priceRange;
        applyConditions();
        if (isAttached()) {
            getView().renderFilterNum(filterNum());
        }
        refresh();
    }

    /**
     * A tap on a quick filter selects it (and drops the one selected before); a tap on the
     * selected one clears it.
     */
    public void onQuickFilterClick(int position) {
        // For example, with 2 selected, a tap on 2 gives -1 and a tap on 4 gives 4. Only one quick
        // filter is active at a time.
        mLastSelectedQuickFilterPos = mLastSelectedQuickFilterPos == position ? -1 : position;
        applyConditions();
        if (isAttached()) {
            getView().renderQuickFilters(mQuickFilters);
        }
        refresh();
    }

    int filterNum() {
        // A price range counts as one choice, and each chosen item of each panel group adds one.
        // For example, a range plus two facilities and one rental type gives 4.
        int num = mPriceRange == null ? 0 : 1;
        for (ResultFilters filters : mSelectedFilters) {
            num += filters.FilterItems == null ? 0 : filters.FilterItems.size();
        }
        return num;
    }

    /**
     * Builds the common filter from the panel's choices and the selected quick filter.
     */
    void applyConditions() {
        SearchListCommonFilter common = new SearchListCommonFilter();
        for (ResultFilters filters : mSelectedFilters) {
            if (filters.FilterItems != null) {
                for (FilterItem item : filters.FilterItems) {
                    addCondition(common, filters.FilterType, item.Value);
                }
            }
        }
        // The bounds check skips an index that no longer fits the current quick-filter list.
        if (mLastSelectedQuickFilterPos >= 0 && mLastSelectedQuickFilterPos < mQuickFilters.size()) {
            QuickFilterItem quick = mQuickFilters.get(mLastSelectedQuickFilterPos);
            addCondition(common, quick.FilterType, quick.Value);
        }
        if (mPriceRange != null) {
            common.LowestPrice = mPriceRange.LowPrice;
            common.HighestPrice = mPriceRange.HighPrice;
        }
        // A new filter is built each time, so choices removed from the panel don't linger from
        // earlier calls.
        mParam.CommonFilter = common;
    }

    private static void addCondition(SearchListCommonFilter common, int type, String value) {
        int v;
        try {
            // A value that is not an integer, null included, is skipped. Surrounding whitespace is
            // allowed.
            v = Integer.parseInt(value.trim());
        } catch (Exception e) {
            return;
        }
        switch (type) {
            case ResultFilters.TYPE_RENTAL:
                if (common.RentalType == null) {
                    common.RentalType = new ArrayList<>();
                }
                // The same value chosen from both the panel and a quick filter is stored only
                // once.
                if (!common.RentalType.contains(v)) {
                    common.RentalType.add(v);
                }
                break;
            case ResultFilters.TYPE_FACILITY:
                if (common.Facilities == null) {
                    common.Facilities = new ArrayList<>();
                }
                if (!common.Facilities.contains(v)) {
                    common.Facilities.add(v);
                }
                break;
            case ResultFilters.TYPE_PEOPLE:
                // People filters keep the largest count chosen, cast to short. For example, 2 and
                // 4 give 4.
                common.NumberOfPeople = (short) Math.max(common.NumberOfPeople, v);
                break;
            default:
                break;
        }
    }
}
