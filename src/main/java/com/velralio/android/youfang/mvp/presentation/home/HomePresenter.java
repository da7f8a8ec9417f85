/*
 * Holds the home screen's search state (current city, located city, check-in and check-out dates
 * and the chosen suggestion) and pushes it to a HomeView. The getLast methods restore that state
 * from storage, and the change and clear methods write it back. Loading is a chain: getHomeData
 * fetches the city's header data and renders ads, navigation and, after
 * showDiscountActivityIfNeed, one activity pop-up. Only then does getHouses fetch recommended
 * houses, and buildList merges them with the browsed houses into list rows. Every callback checks
 * isAttached before it touches the view, since replies can arrive after the view has gone.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.HomeDataResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.ProductListResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.home.HomeExtendInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.home.HomeInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.calendar.CalendarPresenter;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.entity.GetCityInfoReq;
import com.velralio.android.youfang.mvp.presentation.home.entity.HomeDataBase;
import com.velralio.android.youfang.mvp.presentation.search.SearchConditionStore;
import com.velralio.utils.BDLocationManager;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Home page: the city, dates and keyword the guest searches with, the header data of the city and
 * the houses below it. City and dates are kept in the preferences (CustomerUtils) so the other
 * screens share them.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    private HomeInteractor mHomeInteractor;
    private HomeExtendInteractor mHomeExtendInteractor;
    private CityInteractor mCityInteractor;
    private Context mContext;

    /**
     * The city searched in. It is null until getLastSelectedCity or changeCity runs, and
     * getHomeData fills it on demand.
     */
    private CachedCity mCurrentCity;
    /**
     * Set only after location succeeds and the server returns a non-empty city id while a view is
     * attached.
     */
    private CachedCity mLocatedCity;
    private Calendar mCheckinDate;
    private Calendar mCheckoutDate;
    /**
     * Null means no keyword or suggestion is chosen; the view then shows an empty string.
     */
    private SuggestListItem mSuggestListItem;
    /**
     * Raised by showDiscountActivityIfNeed and lowered once a pop-up is shown, so each raise shows
     * at most one pop-up.
     */
    private boolean mShowActivity;

    public HomePresenter(HomeInteractor homeInteractor, HomeExtendInteractor homeExtendInteractor,
                         CityInteractor cityInteractor, Context context) {
        mHomeInteractor = homeInteractor;
        mHomeExtendInteractor = homeExtendInteractor;
        mCityInteractor = cityInteractor;
        mContext = context;
    }

    /**
     * Locates the guest. When the located city differs from the one searched in, the view offers
     * to switch (or says the located city has no houses).
     */
    public void initLocatedInfo() {
        BDLocationManager.getInstance().requestLocation(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A missing location or an empty city name counts as a failure without asking the
                // server.
                if (location == null || TextUtils.isEmpty(location.getCity())) {
                    if (isAttached()) {
                        getView().onPositionFailed();
                    }
                    return;
                }
                GetCityInfoReq req = new GetCityInfoReq();
                req.CityName = location.getCity();
                // The coordinates go out as decimal strings; string concatenation turns a latitude
                // of 39.9 into "39.9".
                req.Lat = "" + location.getLatitude();
                req.Lon = "" + location.getLongitude();
                mCityInteractor.getLocatedCityInfo(req, new CityInteractor.OnGetCityInfoCallback() {
                    @Override
                    public void onGetCityInfo(GetCityInfoResp response) {
                        onLocatedCity(response);
                    }

                    @Override
                    public void onError(ErrorBundle error) {
                        if (isAttached()) {
                            getView().onPositionFailed();
                        }
                    }
                });
            }
        });
    }

    /**
     * An empty CityId, or no attached view, stops here: nothing is saved and no view method is
     * called. Otherwise the city and its house count are saved before the view hears of it. The
     * switch dialog appears only when a current city exists and its id differs. The second
     * argument is true when HouseNum is above 0, so a located city with 0 houses passes false.
     */
    void onLocatedCity(GetCityInfoResp response) {
        if (!isAttached() || TextUtils.isEmpty(response.CityId)) {
            return;
        }
        mLocatedCity = new CachedCity(response.CityId, response.CityName);
        CustomerUtils.saveLocatedCity(mContext, mLocatedCity);
        CustomerUtils.saveLocatedCityHouseNum(mContext, response.HouseNum);
        getView().onPositionSuccess();
        if (mCurrentCity != null && !response.CityId.equals(mCurrentCity.CityId)) {
            getView().showChangeCityDialog(response.CityName, response.HouseNum > 0);
        }
    }

    /**
     * The last located city, or null while location has not succeeded in this presenter.
     */
    public CachedCity getCurrentCityFromBaidu() {
        return mLocatedCity;
    }

    /**
     * The stored city's name is read whenever a view is attached, so storage must return a city
     * here.
     */
    public void getLastSelectedCity() {
        mCurrentCity = CustomerUtils.getLastCityFromSP(mContext);
        if (isAttached()) {
            getView().renderCurrentCity(mCurrentCity.CityName);
        }
    }

    /**
     * True when another screen chose a different city since this page last read it.
     */
    public boolean ifSwitchCity() {
        // A missing city on either side also counts as a switch, so the caller reloads. For
        // example, stored id 12 against current id 7 gives true, and equal ids give false.
        CachedCity saved = CustomerUtils.getLastCityFromSP(mContext);
        return mCurrentCity == null || saved == null || !TextUtils.equals(saved.CityId, mCurrentCity.CityId);
    }

    /**
     * The city is saved and set in mCurrentCity before getHomeData runs, because getHomeData reads
     * mCurrentCity. The keyword is cleared both in memory and in storage, and the reload shows the
     * loading indicator.
     */
    public void changeCity(CachedCity city) {
        CustomerUtils.saveLastCityToSP(mContext, city);
        mCurrentCity = city;
        if (isAttached()) {
            getView().renderCurrentCity(city.CityName);
        }
        clearSearchCondition();
        getHomeData(true);
    }

    public CachedCity getSearchCity() {
        return mCurrentCity;
    }

    /**
     * Storage returns two calendars: index 0 is check-in and index 1 is check-out.
     */
    public void getLastSelectedDate() {
        Calendar[] dates = CustomerUtils.getLastDateFromSP(mContext);
        setDates(dates[0], dates[1]);
    }

    /**
     * If either date is null, both the dates and storage stay as they were. Otherwise both are
     * saved as epoch milliseconds before they are rendered.
     */
    public void changeDateOnActivityResult(Calendar checkIn, Calendar checkOut) {
        if (checkIn == null || checkOut == null) {
            return;
        }
        CustomerUtils.saveDateToSP(mContext, checkIn.getTimeInMillis(), checkOut.getTimeInMillis());
        setDates(checkIn, checkOut);
    }

    /**
     * The fields are set even with no view attached, so getCheckinDate and getCheckoutDate are up
     * to date. With a view, each date renders with pattern M月d日, so 1 May shows as 5月1日. Then come
     * the interval from DateTimeUtils.getIntervalDays as a string and the two weekday
     * descriptions, and finally the one-line summary is refreshed.
     */
    private void setDates(Calendar checkIn, Calendar checkOut) {
        mCheckinDate = checkIn;
        mCheckoutDate = checkOut;
        if (isAttached()) {
            getView().renderDate(DateTimeUtils.formatDateByPattern(checkIn, "M月d日"),
                    DateTimeUtils.formatDateByPattern(checkOut, "M月d日"),
                    "" + DateTimeUtils.getIntervalDays(checkIn, checkOut),
                    CalendarPresenter.getInDesc(checkIn), CalendarPresenter.getOutDesc(checkOut));
            renderSearchContainerSmall();
        }
    }

    public Calendar getCheckinDate() {
        return mCheckinDate;
    }

    public Calendar getCheckoutDate() {
        return mCheckoutDate;
    }

    public void getLastSearchCondition() {
        mSuggestListItem = SearchConditionStore.getSearchCondition(mContext);
        if (isAttached()) {
            // A null stored condition renders as an empty string.
            getView().renderSearchCondition(mSuggestListItem == null ? "" : mSuggestListItem.Name);
        }
    }

    public void clearSearchCondition() {
        mSuggestListItem = null;
        // Storage is cleared as well as the field, so a later getLastSearchCondition also finds
        // nothing.
        SearchConditionStore.saveSearchCondition(mContext, null);
        if (isAttached()) {
            getView().renderSearchCondition("");
        }
    }

    public SuggestListItem getSuggestListItem() {
        return mSuggestListItem;
    }

    /**
     * City and dates in one line, e.g. "北京 5月1日-5月3日".
     */
    public void renderSearchContainerSmall() {
        // Calls made before the city or the check-in date is known do nothing. mCheckoutDate is
        // not checked because setDates always sets it together with mCheckinDate.
        if (!isAttached() || mCurrentCity == null || mCheckinDate == null) {
            return;
        }
        getView().renderSearchContainerSmall(mCurrentCity.CityName + " "
                + DateTimeUtils.formatDateByPattern(mCheckinDate, "M月d日") + "-"
                + DateTimeUtils.formatDateByPattern(mCheckoutDate, "M月d日"));
    }

    /**
     * The activity pop-up of the next home data (the view shows it once).
     */
    public void showDiscountActivityIfNeed(Context context) {
        // Only raises the flag; the pop-up waits for the next successful getHomeData that has a
        // non-empty ActivityList.
        mShowActivity = true;
    }

    /**
     * Falls back to the stored city when none is set yet. The loading indicator shown here is
     * hidden only by getHouses or by an error, so it covers both requests.
     */
    public void getHomeData(boolean showLoading) {
        if (mCurrentCity == null) {
            getLastSelectedCity();
        }
        if (showLoading && isAttached()) {
            getView().showLoading();
        }
        // The city is captured once, so the house request after the header uses the same city even
        // if changeCity runs while the header request is in flight.
        final CachedCity city = mCurrentCity;
        mHomeInteractor.getHomeData(city.CityId, new ProductRepository.DataCallback<HomeDataResp>() {
            @Override
            public void onDataLoaded(HomeDataResp data) {
                if (!isAttached()) {
                    return;
                }
                // The header search button is rendered with false on every successful load.
                getView().renderHeaderSearchBtn(false);
                if (YouFangUtils.isNotEmpty(data.AdImageInfo)) {
                    getView().renderHeaderAds(data.AdImageInfo);
                }
                if (YouFangUtils.isNotEmpty(data.NavigationList)) {
                    getView().renderHeaderNav(data.NavigationList);
                }
                // Only the first activity of the list is shown. The flag drops at once, so later
                // refreshes do not show it again until showDiscountActivityIfNeed runs.
                if (mShowActivity && YouFangUtils.isNotEmpty(data.ActivityList)) {
                    mShowActivity = false;
                    getView().showOperation(data.ActivityList.get(0));
                }
                // Houses load only after the header data succeeds; a header error ends the chain
                // in onError.
                getHouses(city);
            }

            @Override
            public void onError(ErrorBundle error) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                handleError(error);
            }
        });
    }

    /**
     * The recommended houses are rendered together with the browsed houses that
     * mHomeExtendInteractor returns at that moment, and only then is the loading indicator hidden.
     */
    private void getHouses(CachedCity city) {
        mHomeExtendInteractor.getRecommendHouses(city.CityId, city.CityName, new ProductRepository.DataCallback<ProductListResp>() {
            @Override
            public void onDataLoaded(ProductListResp data) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().renderList(buildList(data.HouseItemList, mHomeExtendInteractor.getBrowsedProducts()));
            }

            @Override
            public void onError(ErrorBundle error) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                handleError(error);
            }
        });
    }

    /**
     * Browsed houses first (when there are any), then the recommended houses under their title.
     */
    LinkedList<HomeDataBase> buildList(List<House> houses, List<OtherHouse> browsed) {
        // For example, 2 browsed and 3 recommended houses give 5 rows: the browsed row, the title
        // and 3 house rows. With neither list filled the result is empty, and with no recommended
        // houses no title row is added.
        LinkedList<HomeDataBase> list = new LinkedList<>();
        if (YouFangUtils.isNotEmpty(browsed)) {
            list.add(browsedRow(browsed));
        }
        if (YouFangUtils.isNotEmpty(houses)) {
            HomeDataBase title = new HomeDataBase(HomeDataBase.TYPE_TITLE);
            title.title = "为你推荐";
            list.add(title);
            for (House house : houses) {
                HomeDataBase row = new HomeDataBase(HomeDataBase.TYPE_HOUSE);
                row.house = house;
                list.add(row);
            }
        }
        return list;
    }

    /**
     * The whole browsed list goes into a single row, which the adapter draws as one sideways list.
     */
    private HomeDataBase browsedRow(List<OtherHouse> browsed) {
        HomeDataBase row = new HomeDataBase(HomeDataBase.TYPE_BROWSED);
        row.title = "最近浏览";
        row.houses = browsed;
        return row;
    }
}
