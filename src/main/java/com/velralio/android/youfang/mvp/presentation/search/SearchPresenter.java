/*
 * Drives the search screen. initData records the city and dates, shows the stored history at once
 * and asks for suggestions with a null keyword; that reply becomes the hot-search list.
 * onKeywordChanged keeps the trimmed current keyword and asks for suggestions for it.
 * searchKeyword and select store the chosen item through SearchConditionStore before the view
 * returns it. Each view call is guarded by isAttached, so replies that arrive after the view has
 * detached are ignored.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.android.youfang.mvp.data.repository.search.entity.HouseSuggestResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.search.SearchSuggestInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;

/**
 * Keyword search in a city: suggestions while typing, the city's hot searches and the recent
 * keywords with an empty box. A chosen keyword is remembered and returned.
 */
public class SearchPresenter extends BasePresenter<ISearchView> {

    /**
     * Type of a keyword typed in and searched as it is.
     */
    static final int TYPE_KEYWORD = 7;

    private SearchSuggestInteractor mInteractor;
    private Context mContext;
    private String mCityId;
    private String mCheckInDate;
    private String mCheckOutDate;
    /**
     * Starts empty, so searchKeyword does nothing before the user types.
     */
    private String mKeyword = "";

    public SearchPresenter(SearchSuggestInteractor interactor, Context context) {
        mInteractor = interactor;
        mContext = context;
    }

    public void initData(String cityId, String checkInDate, String checkOutDate) {
        mCityId = cityId;
        mCheckInDate = checkInDate;
        mCheckOutDate = checkOutDate;
        if (isAttached()) {
            getView().renderHistory(SearchConditionStore.getHistory(mContext));
        }
        // The null keyword asks for the city's general suggestions, which are shown as hot
        // searches.
        mInteractor.getSuggestList(mCityId, null, mCheckInDate, mCheckOutDate, new ProductRepository.DataCallback<HouseSuggestResp>() {
            @Override
            public void onDataLoaded(HouseSuggestResp data) {
                if (isAttached()) {
                    // A null list becomes empty, because renderHotSearch calls isEmpty on it.
                    getView().renderHotSearch(data.SuggestList == null ? new ArrayList<SuggestListItem>() : data.SuggestList);
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                handleError(error);
            }
        });
    }

    /**
     * An empty keyword clears the suggestions; a reply for a keyword no longer typed is dropped.
     */
    public void onKeywordChanged(String keyword) {
        // Trimmed, so "  beach " becomes "beach" and spaces alone count as empty.
        mKeyword = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(mKeyword)) {
            if (isAttached()) {
                getView().renderSuggestions(null);
            }
            return;
        }
        // For example, typing "sa" and then "san": a reply for "sa" that arrives after the second
        // request no longer equals mKeyword and is ignored.
        final String asked = mKeyword;
        mInteractor.getSuggestList(mCityId, asked, mCheckInDate, mCheckOutDate, new ProductRepository.DataCallback<HouseSuggestResp>() {
            @Override
            public void onDataLoaded(HouseSuggestResp data) {
                if (isAttached() && asked.equals(mKeyword)) {
                    getView().renderSuggestions(data.SuggestList == null ? new ArrayList<SuggestListItem>() : data.SuggestList);
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                handleError(error);
            }
        });
    }

    /**
     * Searches the typed text as a keyword.
     */
    public void searchKeyword() {
        if (TextUtils.isEmpty(mKeyword)) {
            return;
        }
        SuggestListItem item = new SuggestListItem();
        item.Name = mKeyword;
        item.Type = TYPE_KEYWORD;
        // Goes through the same path as tapping a suggestion, with TYPE_KEYWORD marking it as
        // typed text.
        select(item);
    }

    public void select(SuggestListItem item) {
        // History and condition are stored even when the view has detached; only the return to the
        // caller needs the view.
        SearchConditionStore.addHistory(mContext, item);
        SearchConditionStore.saveSearchCondition(mContext, item);
        if (isAttached()) {
            getView().backWithResult(item);
        }
    }

    public void clearHistory() {
        SearchConditionStore.clearHistory(mContext);
        if (isAttached()) {
            // Renders a new empty list instead of reading the store back.
            getView().renderHistory(new ArrayList<SuggestListItem>());
        }
    }
}
