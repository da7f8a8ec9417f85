/*
 * Loads every city through LandlordCityInteractor, inserts a letter separator wherever the first
 * letter of JianPin rises, and pushes the result to the view. It then asks the view to wire its
 * side bar. The activity reads the same list through getCityList when building its adapter. A
 * CacheException makes the presenter request the list again.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectcity;

import com.velralio.android.youfang.mvp.data.entity.housepublish.CityItem;
import com.velralio.android.youfang.mvp.data.exception.CacheException;
import com.velralio.android.youfang.mvp.data.repository.location.LandlordGetAllCityListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.location.LandlordCityInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.LinkedList;
import java.util.List;

public class SelectCityPresenter extends BasePresenter<ISelectCityView> {

    private LandlordCityInteractor mInteractor;
    /**
     * Holds the raw response list at first, then the list with separators once the view has been
     * rendered.
     */
    private List<CityItem> mCityList;

    public SelectCityPresenter(LandlordCityInteractor interactor) {
        this.mInteractor = interactor;
    }

    public void initData() {
        getAllCityList();
    }

    private void getAllCityList() {
        getView().showLoading();
        mInteractor.getAllCityList(new LandlordCityInteractor.OnGetAllCityListCallback() {
            @Override
            public void onGetAllCityList(LandlordGetAllCityListResp data) {
                // Stored even when the view is detached, so getCityList still returns the data.
                mCityList = data.AllCities;
                if (isAttached()) {
                    renderCityList(data.AllCities);
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                if (isAttached()) {
                    getView().hideLoading();
                    // A CacheException calls getAllCityList again, with no retry limit.
                    if (error.getException() instanceof CacheException) {
                        getAllCityList();
                    } else {
                        handleError(error);
                    }
                }
            }
        });
    }

    private void renderCityList(List<CityItem> cities) {
        mCityList = addCityListSeparator(cities);
        getView().renderCityList(mCityList);
        getView().renderSideBar();
    }

    private List<CityItem> addCityListSeparator(List<CityItem> cities) {
        List<CityItem> cityItems = new LinkedList<>(cities);
        // Compares each city's first JianPin letter, upper-cased, with the next one's. For
        // example, "anqing" then "beijing" gives 'A' < 'B', so a "B" separator is inserted between
        // them, and i++ skips over it. Equal letters add nothing.
        for (int i = 0; i < cityItems.size() - 1; i++) {
            char c = cityItems.get(i).JianPin.toUpperCase().charAt(0);
            char c1 = cityItems.get(i + 1).JianPin.toUpperCase().charAt(0);
            if (c < c1) {
                CityItem cityItem = new CityItem();
                cityItem.CityName = "" + c1;
                cityItem.setSeparator(true);
                cityItems.add(i + 1, cityItem);
                i++;
            }
        }

        // add first CityItem
        CityItem cityItem = new CityItem();
        // Index 0 always gets a separator named "A", whatever letter the first city has; this is
        // why the activity ignores taps at position 0.
        cityItem.CityName = "A";
        cityItem.setSeparator(true);
        cityItems.add(0, cityItem);

        return cityItems;
    }

    /**
     * Returns null until the first successful load.
     */
    List<CityItem> getCityList() {
        return mCityList;
    }

}
