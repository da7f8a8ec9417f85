/*
 * Search screen with three panels: nearby or popular "hot" houses for the chosen city, saved
 * search history, and live keyword suggestions. On start it requests five hot houses and loads
 * history only if the history was saved for the same city name; a city change wipes it. Both
 * hot-house and suggestion responses come back through onTaskPost and are routed by the API value.
 * A suggestion response hides the other two panels, which are shown only while the search box is
 * empty. Tapping a suggestion saves it to history (newest first, at most six) and returns it to
 * the caller with RESULT_OK.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.adapter.common.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.youfang.entity.SearchListCitySearch;
import com.velralio.android.youfang.entity.SearchListParam;
import com.velralio.android.youfang.entity.SearchListPoiSearch;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.specialhouse.request.HouseSuggestVReq;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.ui.LimitedListView;
import com.velralio.android.youfang.ui.observeablescrollview.ObservableListView;
import com.velralio.android.youfang.ui.observeablescrollview.ObservableScrollView;
import com.velralio.android.youfang.ui.observeablescrollview.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.ui.observeablescrollview.ScrollState;
import com.velralio.android.youfang.util.ActivityUtil;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.KeyValueStore;
import com.velralio.android.youfang.util.LocationHelper;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class NewSearchActivity extends BaseVolleyActivity<IResponse<String>> implements AdapterView.OnItemClickListener {
    ClearableEditText searchEditText;
    ObservableListView resultListView;
    /**
     * The caller's params; only the check-in and check-out dates are read from it.
     */
    private SearchListParam searchParams;
    /**
     * Holds history items, and is set on the view stored in limitedHotHouseList.
     */
    BaseListAdapter<SuggestListItem> historyAdapter;
    /**
     * Holds hot houses, and is set on the view stored in limitedHistoryList.
     */
    BaseListAdapter<HouseItemList> hotHouseAdapter;
    private BaseListAdapter<SuggestListItem> resultAdapter;
    private LimitedListView limitedHistoryList;
    private LimitedListView limitedHotHouseList;
    private ObservableScrollView topScrollView;
    private TextView hotHouseLabel;
    private TextView historyLabel;
    private TextView clearHistoryButton;
    private String defaultCity;
    private String currentCityName;
    /**
     * Created on first use by loadHistory or hasSameHistoryCity; clearHistory checks it for null.
     */
    private KeyValueStore historyStore;
    /**
     * History list, newest first and capped at six by saveHistory, stored as JSON under
     * "youFangHistoryRecord".
     */
    ArrayList<SuggestListItem> historyItems;
    /**
     * The last hot-house request, kept so handleSearchResult can put its city name in the panel
     * label.
     */
    SearchListParam searchRequest;
    /**
     * Built on the first call to requestSuggestions with the dates, city ID and a limit of 12;
     * later calls change only Query.
     */
    private HouseSuggestVReq suggestRequest;
    private InputMethodManager inputMethodManager;

    // Let the listener and adapter classes in this package reach the private members.
    static void accessOpenDetails(NewSearchActivity activity, long houseId) {
        activity.openDetails(houseId);
    }

    static void accessSaveHistory(NewSearchActivity activity, SuggestListItem item) {
        activity.saveHistory(item);
    }

    static void accessSetHistoryVisible(NewSearchActivity activity, boolean visible) {
        activity.setHistoryVisible(visible);
    }

    static void accessSetHotHouseVisible(NewSearchActivity activity, boolean visible) {
        activity.setHotHouseVisible(visible);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_new_search);
        // Views must be bound before listeners are attached and before initData reads or hides
        // them.
        bindViews();
        setListeners();
        initData();
    }

    private void setListeners() {
        searchEditText.setTextWatcherListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        // This view shows the history adapter (see loadHistory), so it gets the history click
        // listener.
        limitedHotHouseList.setOnItemClickListener(new HistoryItemClickListener(this));
        // This view shows the hot-house adapter (see handleSearchResult), so it gets the hot-house
        // click listener.
        limitedHistoryList.setOnItemClickListener(new HotHouseItemClickListener(this));
        clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));
        // Both scrolling areas hide the keyboard when a touch ends.
        topScrollView.setScrollViewCallbacks(new HideKeyboardScrollCallbacks());
        resultListView.setScrollViewCallbacks(new HideKeyboardScrollCallbacks());
        resultListView.setOnItemClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private void bindViews() {
        this.searchEditText = (ClearableEditText) findViewById(R.id.cet_search);
        this.topScrollView = (ObservableScrollView) findViewById(R.id.sl_top_content);
        this.limitedHotHouseList = (LimitedListView) findViewById(R.id.llv_history_record);
        this.limitedHistoryList = (LimitedListView) findViewById(R.id.llv_hot_house);

        this.resultListView = (ObservableListView) findViewById(R.id.lv_search_result);

        this.hotHouseLabel = (TextView) findViewById(R.id.tv_label_hot_house);
        this.hotHouseLabel.getPaint().setFakeBoldText(true);
        this.historyLabel = (TextView) findViewById(R.id.tv_label_history);
        this.historyLabel.getPaint().setFakeBoldText(true);
        this.clearHistoryButton = (TextView) findViewById(R.id.tv_clear_scan_history);
    }

    final void clearHistory() {
        // Hides the history views first, then empties the list and the adapter in memory.
        setHistoryVisible(false);
        if (historyItems != null) {
            historyItems.clear();
        }
        if (historyAdapter != null) {
            historyAdapter.clear();
        }

        //清空sp层
        if (historyStore != null) {
            // An empty stored value makes loadHistory hide the panel next time. The saved city
            // name is left as it is.
            historyStore.putString("youFangHistoryRecord", "");
        }
    }

    private class HideKeyboardScrollCallbacks implements ObservableScrollViewCallbacks {
        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        }

        @Override
        public void onDownMotionEvent() {

        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            // inputMethodManager is set in initData, which runs right after the listeners are
            // attached in initContentView.
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    private void initData() {
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        this.resultListView.setVisibility(View.GONE);
        // Fills defaultCity and currentCityName before requestSearchList and hasSameHistoryCity
        // use them.
        loadDefaultCity();
        loadCityName();
        searchParams = (SearchListParam) getIntent().getSerializableExtra("searchParams");
        if (searchParams == null) {
            searchParams = new SearchListParam();
        }

        SuggestListItem selectedResult = (SuggestListItem) getIntent().getSerializableExtra("keySelectedSearchResult");
        // When the caller passes an active keyword, the panels are hidden and the box is filled
        // with the keyword. The cursor goes to its end and suggestions are requested for it at
        // once.
        if (selectedResult != null && !TextUtils.isEmpty(selectedResult.Name)) {
            setHistoryVisible(false);
            setHotHouseVisible(false);
            searchEditText.setText(selectedResult.Name);
            searchEditText.setSelection(selectedResult.Name.length());
            requestSuggestions();
        }

        // requestSearchList hides the hot-house panel until its response shows it.
        requestSearchList();
        if (hasSameHistoryCity()) {
            loadHistory();
        } else {
            setHistoryVisible(false);
        }
    }

    private void loadHistory() {
        if (this.historyStore == null) {
            this.historyStore = new KeyValueStore(this);
        }
        String history = this.historyStore.getString("youFangHistoryRecord");
        // Covers both a missing record and the empty string written by clearHistory.
        if (TextUtils.isEmpty(history)) {
            setHistoryVisible(false);
        } else {
            historyItems = (ArrayList<SuggestListItem>) JSON.parseArray(history, SuggestListItem.class);
            if (historyItems != null && historyItems.size() > 0) {
                // The panel is shown only for a non-empty list, and setHistoryVisible shows it
                // only while the search box is empty.
                historyAdapter = createHistoryAdapter(historyItems);
                limitedHotHouseList.setAdapter(historyAdapter);
                setHistoryVisible(true);
            }
        }
    }

    private boolean hasSameHistoryCity() {
        if (this.historyStore == null) {
            this.historyStore = new KeyValueStore(this);
        }
        // Returns true only when the stored city equals the current selected city. Example:
        // nothing stored gives "", and "" compared with any current name, or with null, fails, so
        // the history is cleared and false is returned.
        String str = this.historyStore.getString("youFangHistoryRecordCityName");
        boolean existence = true;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        // loadCityName also refreshes currentCityName as it is compared here.
        if (!str.equals(loadCityName())) {
            clearHistory();
            existence = false;
        }
        return existence;
    }

    private void requestSearchList() {
        // The panel stays hidden until handleSearchResult receives a non-empty list.
        setHotHouseVisible(false);
        searchRequest = new SearchListParam();
        searchRequest.CheckInDate = this.searchParams.CheckInDate;
        searchRequest.CheckOutDate = this.searchParams.CheckOutDate;
        searchRequest.PageSize = 5;
        // Unlike the map screen, UserId is copied whether or not the user is logged in.
        searchRequest.UserId = Account.getInstance().getUserId();
        // The nearby search, with PoiSearch built from the current fix, is used only when the
        // selected city equals the located city and a location fix exists; otherwise a plain city
        // search is sent.
        if (isCurrentCity() && LocationHelper.getInstance().isLocated()) {
            searchRequest.OrderBy = 4;
            searchRequest.SearchType = 3;
            searchRequest.PoiSearch = new SearchListPoiSearch();
            searchRequest.PoiSearch.Latitude = LocationHelper.getInstance().getLocation().getLatitude();
            searchRequest.PoiSearch.Longitude = LocationHelper.getInstance().getLocation().getLongitude();
            searchRequest.PoiSearch.Radius = 5;
        } else {
            searchRequest.OrderBy = 2;
            searchRequest.SearchType = 1;
        }

        searchRequest.CitySearch = new SearchListCitySearch();
        // The selected city is used when it is set and differs from the located city. Otherwise
        // the located city is used, or a fixed city name when no city was located.
        if (!TextUtils.isEmpty(currentCityName) && !currentCityName.equals(defaultCity)) {
            searchRequest.CitySearch.CityName = currentCityName;
        } else {
            searchRequest.CitySearch.CityName = TextUtils.isEmpty(defaultCity) ? "\u5317\u4eac" : defaultCity;
        }
        // The ID is looked up from whichever name was chosen, so name and ID always describe the
        // same city.
        searchRequest.CitySearch.CityID = CityIdResolver.getCityId(this, searchRequest.CitySearch.CityName);
        request(searchRequest, ApartmentAPI.searchListV, false);
    }

    final void requestSuggestions() {
        // Built once; dates and city are fixed at that point, and only the query text below
        // changes on later calls.
        if (suggestRequest == null) {
            suggestRequest = new HouseSuggestVReq();
            suggestRequest.CheckInDate = this.searchParams.getCheckInDate();
            suggestRequest.CheckOutDate = this.searchParams.getCheckOutDate();
            suggestRequest.CityId = CityIdResolver.getCityId(this, currentCityName);
            suggestRequest.Limit = 12;
        }
        suggestRequest.Query = searchEditText.getText().toString().trim();
        request(suggestRequest, ApartmentAPI.houseSuggestV, false);
    }

    private void setHotHouseVisible(boolean visible) {
        if (visible) {
            // Asking to show a panel that has no data sends a fetch instead. handleSearchResult
            // calls back with true only after it sets a non-empty adapter, so this does not loop.
            if (hotHouseAdapter == null || hotHouseAdapter.getCount() < 1) {
                requestSearchList();
                return;
            } else {
                // The panel stays hidden while the search box has text, so suggestions are not
                // covered.
                if (TextUtils.isEmpty(searchEditText.getText())) {
                    hotHouseLabel.setVisibility(View.VISIBLE);
                    limitedHistoryList.setVisibility(View.VISIBLE);
                }
            }
        } else {
            hotHouseLabel.setVisibility(View.GONE);
            limitedHistoryList.setVisibility(View.GONE);
        }
    }

    private void setHistoryVisible(boolean visible) {
        if (visible) {
            // With no items this loads history instead. loadHistory calls back with true only for
            // a non-empty list and with false for an empty record, so this does not loop.
            if (historyItems == null || historyItems.size() < 1) {
                loadHistory();
                return;
            } else {
                if (TextUtils.isEmpty(searchEditText.getText())) {
                    historyLabel.setVisibility(View.VISIBLE);
                    clearHistoryButton.setVisibility(View.VISIBLE);
                    limitedHotHouseList.setVisibility(View.VISIBLE);
                }
            }
        } else {
            historyLabel.setVisibility(View.GONE);
            clearHistoryButton.setVisibility(View.GONE);
            limitedHotHouseList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskPost(RequestTask requestTask, IResponse<?> iResponse) {
        super.onTaskPost(requestTask, iResponse);
        ApartmentAPI api = (ApartmentAPI) requestTask.getRequestOption().getHusky();
        JSONObject jb = null;
        try {
            // If parsing fails, jb stays null, so the user sees the parse-error toast and then the
            // server-not-responding toast below.
            jb = JSON.parseObject(((StringResponse) iResponse).getContent());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, R.string.parse_error);
        }

        if (jb == null) {
            ToastUtils.show(this, R.string.server_not_responding);
        } else {
            // Responses flagged as errors are dropped without any message.
            if (jb.getBooleanValue("IsError")) {
                return;
            }
            switch (api) {
                case houseSuggestV:
                    handleSuggestResult(jb);
                    break;
                case searchListV:
                    handleSearchResult(jb);
                    break;
            }
        }
    }

    private void handleSuggestResult(JSONObject jb) {
        // A response that arrives after the box was cleared is ignored, so it does not hide the
        // history and hot-house panels again.
        if (TextUtils.isEmpty(searchEditText.getText())) {
            return;
        }
        JSONArray suggestListArray = jb.getJSONArray("SuggestList");
        if (suggestListArray != null) {
            ArrayList<SuggestListItem> searchResultItems = null;
            try {
                String suggestList = suggestListArray.toJSONString();
                searchResultItems = (ArrayList<SuggestListItem>) JSON.parseArray(suggestList, SuggestListItem.class);
            } catch (Exception e) {
                return;
            }
            setHistoryVisible(false);
            setHotHouseVisible(false);
            resultListView.setVisibility(View.VISIBLE);
            // An empty or null result becomes an empty list and clears any old rows, so the result
            // list shows nothing instead of stale suggestions.
            if (searchResultItems == null || searchResultItems.size() < 1) {
                if (searchResultItems == null) {
                    searchResultItems = new ArrayList<SuggestListItem>();
                }
                if (resultAdapter != null && resultAdapter.getCount() > 0) {
                    resultAdapter.clear();
                }
            }
            // The adapter is created on the first response and then refilled with setData.
            if (resultAdapter == null) {
                resultAdapter = createResultAdapter(searchResultItems);
                resultListView.setAdapter(resultAdapter);
            } else {
                resultAdapter.setData(searchResultItems);
            }
        }
    }

    private void handleSearchResult(JSONObject jb) {

        // Only a response with ExceptionType 0 fills the panel.
        if (jb.getIntValue("ExceptionType") == 0) {
            ArrayList<HouseItemList> hotHouseItems = null;
            try {
                // A missing HouseItemList array makes toJSONString throw, and the catch below ends
                // handling with the panel hidden.
                hotHouseItems = (ArrayList<HouseItemList>) JSON.parseArray(jb.getJSONArray("HouseItemList").toJSONString(), HouseItemList.class);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // An empty list leaves the panel hidden.
            if (hotHouseItems == null || hotHouseItems.size() < 1) {
                return;
            }
            hotHouseLabel.setText(getString(R.string.label_city_hot_house, searchRequest.CitySearch.CityName));
            // The item layout depends on isCurrentCity as evaluated now, so it matches the nearby
            // or city search that was sent.
            hotHouseAdapter = createHotHouseAdapter(isCurrentCity() ? R.layout.item_in_new_hot_house_distance : R.layout.item_in_new_hot_house_business, hotHouseItems);
            limitedHistoryList.setAdapter(hotHouseAdapter);
            setHotHouseVisible(true);
        }
    }

    private void saveHistory(SuggestListItem selectResult) {
        if (selectResult == null) {
            return;
        }
        // Reloads the stored list and creates historyStore if needed, so the writes below have a
        // store to use.
        loadHistory();
        if (historyItems == null) {
            historyItems = new ArrayList<SuggestListItem>();
            historyItems.add(selectResult);
        } else if (historyItems.size() < 1) {
            historyItems.add(selectResult);
        } else {
            // Finds an equal entry using SuggestListItem's equals; if none is found, i ends up as
            // -1.
            int i = 0;
            while (i < historyItems.size()) {
                if (historyItems.get(i).equals(selectResult)) {
                    break;
                }
                i++;
            }
            if (i >= historyItems.size()) {
                i = -1;
            }
            if (i != -1) {
                historyItems.remove(i);
            }
            // Example: [A, B, C] and selecting B removes it at index 1, then inserts it first,
            // giving [B, A, C]. A new item becomes the first of at most six, and the oldest drops
            // off the end.
            historyItems.add(0, selectResult);
            while (historyItems.size() > 6) {
                historyItems.remove(historyItems.size() - 1);
            }
        }
        // List and city name are saved together so hasSameHistoryCity can tell later whether the
        // history belongs to the current city.
        historyStore.putString("youFangHistoryRecord", JSON.toJSONString(historyItems));
        String cityName = loadCityName();
        historyStore.putString("youFangHistoryRecordCityName", cityName);
    }

    public BaseListAdapter<SuggestListItem> createHistoryAdapter(ArrayList<SuggestListItem> searchResultItems) {
        return new HistoryRecordAdapter(this, this, R.layout.item_in_new_history_record, searchResultItems);
    }

    public BaseListAdapter<HouseItemList> createHotHouseAdapter(int layoutId, ArrayList<HouseItemList> sourceItems) {
        return new HotHouseAdapter(this, this, layoutId, sourceItems);
    }

    public BaseListAdapter<SuggestListItem> createResultAdapter(ArrayList<SuggestListItem> searchResultItems) {
        return new SearchResultAdapter(this, this, R.layout.item_in_new_search_page, searchResultItems);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
        }
    }

    private boolean isCurrentCity() {
        // Both names are reloaded first. The result is false when no city was located, even if a
        // city is selected.
        loadDefaultCity();
        loadCityName();
        return !TextUtils.isEmpty(defaultCity) && defaultCity.equals(currentCityName);
    }

    private String loadCityName() {
        this.currentCityName = ActivityUtil.getSelectedCityName(this);
        if (!TextUtils.isEmpty(currentCityName)) {
            // Both loaders strip the same escaped character, so names from the city picker and
            // from the location service compare equal.
            currentCityName = currentCityName.replace("\u5e02", "");
        }
        return currentCityName;
    }

    private String loadDefaultCity() {
        this.defaultCity = LocationHelper.getInstance().getCityName();
        if (!TextUtils.isEmpty(defaultCity)) {
            defaultCity = defaultCity.replace("\u5e02", "");
        }
        return defaultCity;
    }

    private void openDetails(long houseId) {
        Intent intent = new Intent(this, ApartmentDetailsActivity.class);
        // Only the house ID is sent here; the map screen sends a request object with the stay
        // dates.
        intent.putExtra("ApartmentId", houseId);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the suggestion list is handled here; the history and hot-house lists have their own
        // listeners.
        if (adapterView == resultListView) {
            SuggestListItem selectedResult = resultAdapter.getItem(position);
            saveHistory(selectedResult);
            // The map screen reads this item under the same key in its onActivityResult and starts
            // a new search with it.
            Intent data = new Intent().putExtra("keySelectedSearchResult", selectedResult);
            setResult(RESULT_OK, data);
            back();
        }
    }
}
