/*
 * Lets the user pick a city and returns it to the caller. onCreate starts a background
 * HandlerThread and queues message 100 on its handler, registers for location updates, and fills
 * the hot-city grid from cache or requests it from the server. Server replies arrive in onTaskPost
 * and are routed by API type: a city-list reply refreshes the cache and the lists and posts 200 to
 * uiHandler, while failures post 300. A location fix triggers a city-info request that decides
 * whether the "current city" header row is shown. Tapping a list row or that row saves the city
 * and finishes with it as a result.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.City;
import com.velralio.android.youfang.entity.HistoryLocation;
import com.velralio.android.youfang.entity.HotCityItem;
import com.velralio.android.youfang.request.GetCityInfoReq;
import com.velralio.android.youfang.request.NewGetCityListReq;
import com.velralio.android.youfang.ui.LoadingDialog;
import com.velralio.android.youfang.ui.NoScrollGridView;
import com.velralio.android.specialhouse.ui.SideBar;
import com.velralio.android.youfang.util.ActivityUtil;
import com.velralio.android.youfang.util.AreaCache;
import com.velralio.android.youfang.util.AssetFileReader;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.KeyValueStore2;
import com.velralio.android.youfang.util.LocationHelper;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own list item clicks and location callbacks, and receives view clicks through the
 * onClick override below.
 */
public class NewCitySelectActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener, BDLocationListener {

    private static final String TAG = NewCitySelectActivity.class.getSimpleName();

    private ListView cityListView;
    private TextView selectKeyText;
    private SideBar sideBar;

    private View headerView;
    private RelativeLayout currentCityLayout;
    private TextView currentCityText;
    private NoScrollGridView hotCityGrid;

    private BaseListAdapter<City> cityAdapter;

    /**
     * Flat list of city rows with separator rows mixed in; a list position maps to index position
     * - 1 because of the header view.
     */
    List<City> cities;
    private List<HotCityItem> hotCities;

    /**
     * The thread's looper drives dataHandler, and onDestroy quits it.
     */
    private HandlerThread dataThread;
    private Handler dataHandler;
    Handler uiHandler;

    private String locatedCity;

    private LoadingDialog loadingDialog3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before startLoadingCities, or dataHandler is still null and the load message is
        // silently skipped.
        initDataThread();
        LocationHelper.getInstance().registerListener((BDLocationListener) this);
        startLoadingCities();
        loadCachedHotCities();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_new_city_select);
        // Runs after setContentView because initViews looks up views in that layout.
        initViews();
    }

    private void initViews() {
        cityListView = (ListView) findViewById(R.id.lv_city);
        sideBar = (SideBar) findViewById(R.id.sb_letter);
        selectKeyText = (TextView) findViewById(R.id.tv_select_key);

        // Inflated without a parent; it is attached to the list once, when the adapter is first
        // created in setupCityList.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_item_new_city_select, null, false);
        currentCityLayout = (RelativeLayout) headerView.findViewById(R.id.rl_current_city);
        currentCityText = (TextView) headerView.findViewById(R.id.tv_current_city);
        hotCityGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_hot_city);

        // initialize
        cityListView.setDividerHeight(0);
        cityListView.setOnItemClickListener(this);

        // The back arrow shares this activity's onClick with the current-city label.
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private void initDataThread() {
        dataThread = new HandlerThread("getCitiesData");
        dataThread.start();
        dataHandler = new CityDataHandler(this, dataThread.getLooper());
        uiHandler = new UiMessageHandler(this);
    }

    private void startLoadingCities() {
        if (dataHandler != null) {
            // An uptime of 0 is already in the past, so the data thread handles the message as
            // soon as its looper gets to it.
            dataHandler.sendEmptyMessageAtTime(100, 0L);
        }
    }

    /**
     * 获取本地缓存
     */
    final List<City> loadCachedCities() {
        // Stays null when there is no cache; the list then arrives later through
        // handleCityListResponse, so callers must accept null.
        List<City> realCities = null;
        String allCityList = AreaCache.getAllCityList();
        if (!TextUtils.isEmpty(allCityList)) {
            List<City> tmpCities = JSONArray.parseArray(allCityList, City.class);
            realCities = AssetFileReader.prepareCityList(tmpCities);
        } else {
            requestCityList(); // no cache, load from server.
        }
        return realCities;
    }

    private List<HotCityItem> loadCachedHotCities() {
        String hotCityString = AreaCache.getHotCityList();
        if (!TextUtils.isEmpty(hotCityString)) {
            hotCities = JSONArray.parseArray(hotCityString, HotCityItem.class);

            // Also stores the parsed hot cities, re-serialized, under the key "new" in
            // KeyValueStore2.
            KeyValueStore2.save("new", JSON.toJSONString(hotCities));

            setupHotCityGrid();
        } else {
            requestCityListFromServer(); // no cache, load from server.
        }
        return hotCities;
    }

    /**
     * Differs from requestCityListFromServer only in type code "1" and the true flag. Both hit
     * getCityList, so either reply is parsed for both AllCityList and HotCityList.
     */
    private void requestCityList() {
        NewGetCityListReq request = new NewGetCityListReq();
        List<String> type = new ArrayList<>();
        type.add("1");
        request.Type = type;
        request.ImageSize = 0;
        request(request, ApartmentAPI.getCityList, true);
    }

    private void requestCityListFromServer() {
        NewGetCityListReq request = new NewGetCityListReq();
        List<String> type = new ArrayList<>();
        type.add("2");
        request.Type = type;
        request.ImageSize = 0;
        request(request, ApartmentAPI.getCityList, false);
    }

    final void showLoading3() {
        // Created lazily once and made non-dismissible, then reused on later calls.
        if (loadingDialog3 == null) {
            loadingDialog3 = new LoadingDialog(this, LoadingDialog.DEFAULT_STYLE, 0);
            loadingDialog3.setDismissible(false);
            loadingDialog3.setTips(R.string.loadingDynamicTips10);
        }

        // Any exception from showing the dialog is ignored, so the load continues without it.
        try {
            loadingDialog3.showDialog();
        } catch (Exception ignored) {
        }
    }

    final void hideLoading() {
        // Does nothing if the dialog was never created or is not showing, so every request outcome
        // callback can call it.
        if (loadingDialog3 != null && loadingDialog3.isDialogShowing()) {
            loadingDialog3.dismissDialog();
        }
    }

    @Override
    public void onTaskPost(RequestTask requestTask, IResponse<?> iResponse) {
        super.onTaskPost(requestTask, iResponse);
        JSONObject object = null;
        try {
            // A non-string response or malformed JSON leaves object null, which the check below
            // also reports as failure 300.
            object = (JSONObject) JSONObject.parse(((StringResponse) iResponse).getContent());
        } catch (Exception e) {
            uiHandler.sendEmptyMessage(300);
            e.printStackTrace();
        }

        // A true result from the inherited handleResponse is treated the same as a parse failure.
        if (object == null || handleResponse(requestTask, object)) {
            uiHandler.sendEmptyMessage(300);
            return;
        }

        // getHusky yields the ApartmentAPI value passed to request(), which selects how the reply
        // is handled.
        ApartmentAPI ty = (ApartmentAPI) requestTask.getRequestOption().getHusky();
        switch (ty) {
            case getCityList:
                handleCityListResponse(object);
                break;
            case getCityInfo:
                // The row appears only when the server reports at least one house there. The "市"
                // suffix is stripped so that onClick can match the label against stripped city
                // names.
                if (object.getLongValue("HouseNum") > 0) {
                    currentCityLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(locatedCity)) {
                        currentCityText.setText(locatedCity.replace("市", ""));
                        currentCityText.setOnClickListener(this);
                    }
                } else {
                    currentCityLayout.setVisibility(View.GONE);
                }
                // Stops further fixes from sending new city-info requests once one reply has been
                // handled.
                LocationHelper.getInstance().unregisterListener(this);
                break;
            default:
                break;
        }

    }

    private void handleCityListResponse(JSONObject object) {
        // 全部地区列表
        String allCitiesString = object.getString("AllCityList");
        if (!TextUtils.isEmpty(allCitiesString)) {
            // The raw string is cached before parsing, so the next visit can load it through
            // loadCachedCities.
            AreaCache.saveAllCityList(this, allCitiesString);
            cities = JSON.parseArray(allCitiesString, City.class);
            cities = AssetFileReader.prepareCityList(cities);
            uiHandler.sendEmptyMessage(200);
        }

        // 热门城市列表
        String hotCityString = object.getString("HotCityList");
        if (!TextUtils.isEmpty(hotCityString)) {
            AreaCache.saveHotCityList(this, hotCityString);
            hotCities = JSON.parseArray(hotCityString, HotCityItem.class);
            setupHotCityGrid();
        }
    }

    /**
     * 设置城市数据 在listview和 sidebar里显示
     */
    final void setupCityList() {
        // A new listener is built on every call but is only used when the adapter is first
        // created.
        CityClickListener clickListener = new CityClickListener(this);

        if (cityAdapter == null) {
            cityAdapter = new CityListAdapter(this, this, cities, clickListener);
            // The header is added before setAdapter, which older ListView versions require.
            cityListView.addHeaderView(headerView);
            cityListView.setAdapter(cityAdapter);
            // The side bar shares the list's adapter so that tapping a letter can scroll to its
            // rows.
            sideBar.bindListView(cityListView, cityAdapter);
            // when用户点击sidebar字母，显示此key
            sideBar.setTextView(selectKeyText);
        } else {
            cityAdapter.notifyDataSetChanged();
        }
    }

    private void setupHotCityGrid() {
        hotCityGrid.setAdapter(new HotCityGridAdapter(this, this, R.layout.item_grid_hot_city, hotCities));
    }

    private void finishWithCity(City city) {
        // Persists the choice, then returns it under "keySelectedCity" with RESULT_OK before
        // leaving.
        ActivityUtil.saveSelectedCity(this, city);
        setResult(RESULT_OK, new Intent().putExtra("keySelectedCity", city));
        back();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_current_city:
                String title = currentCityText.getText().toString();
                // The first city whose name minus "市" equals the label wins. For example, label
                // "X" matches "X市". With no match, or before cities has loaded, nothing happens.
                if (!TextUtils.isEmpty(title) && cities != null) {
                    for (City city : cities) {
                        if (title.equals(city.getCityName().replace("市", "")) ) {
                            finishWithCity(city);
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (parent == cityListView && position > 0) {
            // Separator rows are not selectable; position 3 reads cities index 2.
            if (!cities.get(position - 1).isSeparator()) {
                finishWithCity(cities.get(position - 1));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting stops the data looper. Unregistering again covers the case where no city-info
        // reply ever arrived.
        dataThread.quit();
        LocationHelper.getInstance().unregisterListener(this);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Both coordinates must exceed 1.0, which rejects an empty 0,0 fix; otherwise the
        // current-city row is hidden.
        if (bdLocation != null && bdLocation.getLatitude() > 1.0 && bdLocation.getLongitude() > 1.0) {
            locatedCity = bdLocation.getCity();
            requestCityInfo(bdLocation);

            HistoryLocation location = new HistoryLocation();
            location.cityName = bdLocation.getCity();
            // The city id is resolved locally from the reported city name rather than taken from
            // the fix.
            location.cityId = CityIdResolver.getCityId(this, location.cityName);
            location.address = bdLocation.getAddrStr();
            location.isPosition = true;
            location.latitude = bdLocation.getLatitude();
            location.longitude = bdLocation.getLongitude();
            // Stored as JSON and flagged with isPosition so that it marks a located, not a typed,
            // place.
            ActivityUtil.saveCurrentLocation(this, JSON.toJSONString(location));
        } else {
            currentCityLayout.setVisibility(View.GONE);
        }
    }

    private void requestCityInfo(BDLocation bdLocation) {
        GetCityInfoReq request = new GetCityInfoReq();
        request.CityName = bdLocation.getCity();
        // Coordinates are sent as decimal strings built by string concatenation.
        request.Lat = "" + bdLocation.getLatitude();
        request.Lon = "" + bdLocation.getLongitude();
        request(request, ApartmentAPI.getCityInfo, false);
    }

    @Override
    public void onTaskTimeoutMessage(RequestTask requestTask) {
        super.onTaskTimeoutMessage(requestTask);
        hideLoading();
    }

    @Override
    public void onTaskCancel(RequestTask requestTask) {
        super.onTaskCancel(requestTask);
        hideLoading();
    }

    @Override
    public void onTaskError(RequestTask requestTask, NetFrameworkError netFrameworkError) {
        super.onTaskError(requestTask, netFrameworkError);
        hideLoading();
    }

    @Override
    public void onTaskFinished(RequestTask requestTask) {
        super.onTaskFinished(requestTask);
        hideLoading();
    }
}
