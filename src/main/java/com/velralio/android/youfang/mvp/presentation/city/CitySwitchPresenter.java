/*
 * Loads the city list through the interactor and turns it into what the view renders. Hot cities
 * are passed on as given. All cities are sorted by lowercase pinyin, with a separator item before
 * each first-letter group. Search sends the keyword to the interactor and shows one item per city
 * id, and mSearchSeq numbers each search so only the newest reply reaches the view. Each success
 * callback checks isAttached before touching the view, because a reply can arrive after the view
 * has gone. Errors from either request go to handleError from BasePresenter.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import android.text.TextUtils;

import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.NewGetCityListReq;
import com.velralio.android.youfang.mvp.presentation.entity.city.CitySearchReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * City picker: hot cities and all cities by the first letter of their pinyin, and a search by
 * name.
 */
public class CitySwitchPresenter extends BasePresenter<ICitySwitchView> {

    private CityInteractor mCityInteractor;

    /**
     * Bumped by every searchCity call, including empty ones. A reply is shown only if the number
     * it captured still equals this, so an older, slower reply cannot overwrite a newer result.
     */
    private int mSearchSeq;

    public CitySwitchPresenter(CityInteractor cityInteractor) {
        mCityInteractor = cityInteractor;
    }

    public void getCityList() {
        NewGetCityListReq req = new NewGetCityListReq();
        // Asks for types "1" and "2" in one request; the reply's HotCityList and AllCityList are
        // both used below.
        req.Type = Arrays.asList("1", "2");
        mCityInteractor.getCityList(req, new CityInteractor.OnGetCityListCallback() {
            @Override
            public void onGetCityList(GetCityListResp response) {
                if (!isAttached()) {
                    return;
                }
                // A null hot list becomes an empty list, so the view always gets a list here.
                getView().renderHotCities(response.HotCityList == null ? new ArrayList<CityItem>() : response.HotCityList);
                // groupByLetter returns an empty list for a null AllCityList.
                getView().renderCities(groupByLetter(response.AllCityList));
            }

            @Override
            public void onError(ErrorBundle error) {
                handleError(error);
            }
        });
    }

    public void searchCity(String keyword) {
        // Incremented before the empty check so clearing the keyword also voids any search still
        // in flight. For example, search "a" gets seq 1, then clearing sets 2, and the late reply
        // for 1 is dropped.
        final int seq = ++mSearchSeq;
        if (TextUtils.isEmpty(keyword)) {
            if (isAttached()) {
                getView().renderSearchResult(null);
            }
            return;
        }
        CitySearchReq req = new CitySearchReq();
        req.KeyWord = keyword;
        mCityInteractor.searchCity(req, new CityInteractor.OnSearchCityCallback() {
            @Override
            public void onSearchResult(SearchCityResp response) {
                // Drops replies that arrive after the view detached and replies to searches that a
                // later call superseded.
                if (isAttached() && seq == mSearchSeq) {
                    getView().renderSearchResult(distinctCities(response.SuggestList));
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                // Errors are not filtered by seq, so a failure of an older search still reaches
                // handleError.
                handleError(error);
            }
        });
    }

    /**
     * Cities sorted by pinyin, each letter group led by a separator item whose name is the upper
     * case letter.
     */
    static List<CityItem> groupByLetter(List<CityItem> cities) {
        List<CityItem> result = new ArrayList<>();
        if (cities == null) {
            return result;
        }
        // Sorts a copy, so the caller's list keeps its order.
        List<CityItem> sorted = new ArrayList<>(cities);
        Collections.sort(sorted, new Comparator<CityItem>() {
            @Override
            public int compare(CityItem a, CityItem b) {
                // Null pinyin compares as "", so cities without pinyin sort before all others.
                return pinyin(a).compareTo(pinyin(b));
            }
        });
        String letter = null;
        for (CityItem city : sorted) {
            // Empty pinyin falls under "#". Otherwise the first character is upper-cased, so
            // "beijing" and "baoding" both give "B". Since empty pinyin sorts first, a "#" group
            // always comes first when present.
            String first = pinyin(city).length() == 0 ? "#" : pinyin(city).substring(0, 1).toUpperCase(Locale.ROOT);
            // Because the list is sorted, each letter forms one run, and a separator is added only
            // when the letter changes from the previous city's.
            if (!first.equals(letter)) {
                letter = first;
                CityItem separator = new CityItem();
                separator.CityName = letter;
                separator.setSeparator(true);
                result.add(separator);
            }
            result.add(city);
        }
        return result;
    }

    /**
     * One item per city: a hit on a district counts as its city.
     */
    static List<CityItem> distinctCities(List<CityItem> items) {
        // LinkedHashMap keeps the first item of each CityId in reply order. Later items with the
        // same id are dropped, and items with an empty CityId are skipped.
        Map<String, CityItem> cities = new LinkedHashMap<>();
        if (items != null) {
            for (CityItem item : items) {
                if (!TextUtils.isEmpty(item.CityId) && !cities.containsKey(item.CityId)) {
                    cities.put(item.CityId, item);
                }
            }
        }
        return new ArrayList<>(cities.values());
    }

    private static String pinyin(CityItem city) {
        // Maps null to "" so sorting and grouping never meet null; lower case makes "Beijing" and
        // "beijing" compare equal.
        return city.PinYin == null ? "" : city.PinYin.toLowerCase(Locale.ROOT);
    }
}
