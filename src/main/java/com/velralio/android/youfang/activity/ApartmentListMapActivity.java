/*
 * Shows apartment search results as price markers on a Baidu map, paired with a swipeable card
 * pager, and keeps the chosen card and the highlighted marker in step. The house list arrives as a
 * JSON string extra and the search parameters as a serializable extra. Marker options are rebuilt
 * from the list, and each added marker carries its list index in a Bundle, so tapping a marker
 * maps back to a pager page and changing the page redraws the markers. A long press on the map, or
 * a keyword returned from the area selector, starts a new search whose response refills the pager.
 * Leaving the screen hands the keyword and search parameters back to the caller as the result.
 */
package com.velralio.android.youfang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.HouseCardPagerAdapter;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.ApartmentKeyword;
import com.velralio.android.youfang.entity.ApartmentSearchParam;
import com.velralio.android.youfang.entity.ApartmentSelectChildInfo;
import com.velralio.android.youfang.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.youfang.utils.KeywordConverter;
import com.velralio.android.youfang.utils.LocationHelper;
import com.velralio.android.youfang.utils.LocationOverlayBuilder;
import com.velralio.android.youfang.utils.PageTracker;
import com.velralio.android.youfang.utils.StringUtils;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.entity.Group;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 公寓列表地图模式的界面
 */
public class ApartmentListMapActivity extends BaseVolleyActivity<IResponse<?>> implements
        ViewPager.OnPageChangeListener, BaiduMap.OnMapLongClickListener, BaiduMap.OnMarkerClickListener {
    private static final String TAG = ApartmentListMapActivity.class.getSimpleName();
    private MapView mapView; // 地图
    private BaiduMap baiduMap; // 百度地图
    private Overlay locationOverlay; // 定位圈
    private View locationOverlayView; // 定位圈的view
    private ApartmentSearchParam searchParam = null; // 搜索条件
    private ViewPager viewPager; // viewpager, 展示地图模式的公寓列表
    private HouseCardPagerAdapter houseListAdapter; // viewpager的adapter
    private ImageView searchButton; // 切换到列表模式的按钮
    private ImageView floatingSearchButton; // 悬浮的搜索按钮
    /**
     * Starts as the device location from LocationHelper and is replaced by the long-pressed point;
     * the location circle is redrawn at this value every time a house is selected.
     */
    private LatLng currentLocation; // 周边搜索时被选中的位置
    private ApartmentSelectChildInfo selectedChildInfo; // 周边附近搜索时选定的信息
    /**
     * Filled by buildMarkers in house-list order, so a position in this list equals both the index
     * stored in the matching marker's extra info and the pager page.
     */
    private List<MarkerOptions> markerOptionsList; // 房源地理位置
    private ImageView searchRedDot; // 标识是否选择搜索条件的红点
    private List<HouseItemList> houseList; // 房源列表
    /**
     * Becomes true once the user long-presses the map to choose a search position.
     */
    private boolean positionSelected = false; // 是否设置了周边搜索位置
    private ApartmentKeyword keyword; // 输入的关键字

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_apartment_list_map);
        searchParam = (ApartmentSearchParam) getIntent().getSerializableExtra(
                "searchParams");
        // With no incoming parameters a fresh default object is used and the title is left as it
        // is; otherwise the title shows "周边" for a position search, or the city name.
        if (searchParam == null) {
            searchParam = new ApartmentSearchParam();
        } else {
            setTitleText(searchParam.isIsPosition() ? "周边" : searchParam.CityName);
        }
        // 设置搜索参数，获得所有的房源
        searchParam.PageSize = 30;
        // Paging restarts at the first page and the radius is fixed at 100 for every search made
        // from this screen, replacing whatever the caller sent.
        searchParam.PageIndex = 0;
        searchParam.Radius = 100;

        Intent intent = getIntent();
        String houseListExtra = intent.getStringExtra("houseItemList");
        // buildMarkers tolerates a null list, but selectHouse(0) below reads element 0, so the
        // caller must pass at least one house.
        houseList = JSONArray.parseArray(houseListExtra, HouseItemList.class);

        markerOptionsList = new ArrayList<>();
        currentLocation = LocationHelper.getInstance().getCurrentLatLng();
        findViewById(R.id.common_message).setVisibility(View.VISIBLE);
        searchButton = (ImageView) findViewById(R.id.common_search);
        searchButton.setImageResource(R.drawable.icon_list);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(this);
        floatingSearchButton = (ImageView) findViewById(R.id.iv_floating_search);
        floatingSearchButton.setOnClickListener(this);
        searchRedDot = (ImageView) findViewById(R.id.iv_search_red_dot);

        viewPager = (ViewPager) findViewById(R.id.vp_house_list);
        mapView = (MapView) findViewById(R.id.list_mapView);

        houseListAdapter = new HouseCardPagerAdapter(this, houseList);
        viewPager.setAdapter(houseListAdapter);
        viewPager.setOnPageChangeListener(this);
        houseListAdapter.setOnHouseClickListener(new HouseItemClickListener(this));

        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapLongClickListener(this);
        // The zoom is set before any house is selected because moveMapTo builds on the current map
        // status and keeps this zoom level.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

        // Order matters: markers are added first, then selecting the first house clears the map,
        // redraws the markers with the highlight and the circle, and only then is the circle
        // placed again at the current location.
        buildMarkers();
        showMarkers();
        selectHouse(0);
        showLocationOverlay(currentLocation);

        // The chosen area node is later sent to the area selector as "selectedNode"; when the
        // caller gave none, an empty Group is wrapped instead.
        if (getIntent().hasExtra("SelectSerchChildInfo")) {
            selectedChildInfo = (ApartmentSelectChildInfo) getIntent().getSerializableExtra(
                    "SelectSerchChildInfo");
        } else {
            Group group = new Group<>();
            selectedChildInfo = new ApartmentSelectChildInfo(group);
        }
    }

    /**
     * Turns each house into a price marker, using the m2 background for houses flagged selected
     * and m4 for the rest; a null list leaves the options empty.
     */
    private void buildMarkers() {
        markerOptionsList.clear();
        if (houseList != null) {
            int housesNum = houseList.size();
            for (int i = 0; i < housesNum; ++i) {
                HouseItemList item = houseList.get(i);
                markerOptionsList.add(createMarker(item, item.isSelected ? R.drawable.m2
                        : R.drawable.m4));
            }
        }
    }

    /**
     * 显示所有房源的地理位置
     */
    private void showMarkers() {
        Log.d(TAG, "num of markers " + markerOptionsList.size());
        // The running index tags each marker with its position in markerOptionsList, and
        // onMarkerClick reads it back to choose the pager page.
        int i = 0;
        for (MarkerOptions options : markerOptionsList) {
            Bundle bundle = new Bundle();
            Marker marker = (Marker) baiduMap.addOverlay(options);
            bundle.putInt("index", i++);
            marker.setExtraInfo(bundle);
        }
        mapView.refreshDrawableState();
    }

    /**
     * 显示定位圈
     */
    private void showLocationOverlay(LatLng latLng) {
        // A null position leaves any existing circle untouched; otherwise the previous overlay is
        // removed first, so repeated calls do not stack circles.
        if (latLng != null) {
            if (locationOverlay != null) {
                locationOverlay.remove();
            }
            locationOverlayView = getLayoutInflater().inflate(R.layout.map_house_location_overlay,
                    null);
            locationOverlay = baiduMap.addOverlay(LocationOverlayBuilder.createViewOverlay(latLng,
                    locationOverlayView));
        }
    }

    private void refreshMarkers() {
        // Clearing the map removes every overlay, including the location circle and any highlight
        // marker, so callers must redraw those afterwards, as selectHouse does.
        baiduMap.clear();
        buildMarkers();
        showMarkers();
    }

    /**
     * 移动地图
     */
    protected void moveMapTo(LatLng target) {
        if (baiduMap != null) {
            // Copies the current status so zoom and rotation stay the same and only the centre
            // changes, then animates the move.
            MapStatus mapStatus = new MapStatus.Builder(baiduMap.getMapStatus()).target(target)
                    .build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    @Override
    public void onTaskPost(com.velralio.framework.netmid.RequestTask task, IResponse<?> resp) {
        super.onTaskPost(task, resp);
        JSONObject baseJson = null;
        try {
            // Non-string content or unparseable text raises a runtime exception, which leaves
            // baseJson null before it is handed to handleResponse.
            baseJson = JSON.parseObject(((StringResponse) resp).getContent());
        } catch (RuntimeException e) {
            baseJson = null;
        }
        // The body is read as data only when handleResponse returns false; searchList is the only
        // API handled here.
        if (!handleResponse(task, baseJson)) {
            ApartmentAPI apartmentAPI = (ApartmentAPI) task.getRequestOption().getHusky();
            switch (apartmentAPI) {
                case searchList:
                    // The HouseItemList field is parsed into the new results for the pager, and
                    // selection returns to the first card.
                    List<HouseItemList> list = JSONArray.parseArray(
                            baseJson.getString("HouseItemList"), HouseItemList.class);
                    houseListAdapter.updateData(list);
                    selectHouse(0);
                    viewPager.setCurrentItem(0);
                    break;
            }
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        // Only markers added by showMarkers carry an index; the highlight marker from selectHouse
        // has none, so tapping it does nothing here.
        if (extraInfo != null) {
            int i = extraInfo.getInt("index");
            selectHouse(i);
            viewPager.setCurrentItem(i);
        }
        return false;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // The long-pressed point becomes the centre of a position search: the circle and the map
        // move there, and then the parameters switch to position mode with that point's
        // coordinates before the request is sent.
        positionSelected = true;
        currentLocation = latLng;
        showLocationOverlay(latLng);
        moveMapTo(latLng);
        searchParam.IsPosition = true;
        searchParam.Latitude = latLng.latitude;
        searchParam.Longitude = latLng.longitude;
        searchHouses();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            // The list icon is the way back to list mode, returning the current search state
            // through back().
            case R.id.common_search:
                // 返回公寓列表
                back();
                break;
            case R.id.iv_floating_search:
                // 悬浮的搜索条件框
                openAreaSelect();
                break;
        }
    }

    private void openAreaSelect() {
        PageTracker.trackEvent("youfangMapListPage", "search");
        Intent intent = new Intent(this, ApartmentAreaSelectActivity.class);
        intent.putExtra("cityName", searchParam.getCityName());
        intent.putExtra("cityId", searchParam.getCityID());
        if (selectedChildInfo != null) {
            intent.putExtra("selectedNode", selectedChildInfo);
        }
        // Request code 1 is the one onActivityResult matches when reading the chosen keyword.
        startActivityForResult(intent, 1);
    }

    private void openHouseDetails(int pos) {
        Intent intent = new Intent(this, ApartmentDetailsActivity.class);
        HouseInfoRequestParam requestParam = new HouseInfoRequestParam();
        requestParam.houseId = houseList.get(pos).HouseId;
        requestParam.CheckInDate = searchParam.CheckInDate;
        requestParam.CheckOutDate = searchParam.CheckOutDate;
        intent.putExtra("ApartmentInfoRequestParam", requestParam);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled; a result without
        // "keyword_object" skips the search but still sets the floating button from the keyword
        // kept earlier.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data.hasExtra("keyword_object")) {
                        keyword = (ApartmentKeyword) data
                                .getSerializableExtra("keyword_object");
                        searchParam.setKeywordPara(keyword);
                        selectedChildInfo = KeywordConverter.toSelectChildInfo(keyword);

                        // In a position search the title stays as it is; otherwise it is reset to
                        // the city name.
                        if (!searchParam.IsPosition) {
                            setTitleText(searchParam.CityName);
                        }
                        searchHouses();
                    }
                    // The floating button shows the dotted icon while a non-empty keyword is
                    // active, and the plain icon when none is set or it is empty.
                    if (keyword == null || keyword.isEmptyKeyWord()) {
                        floatingSearchButton.setImageResource(R.drawable.icon_floating_search);
                    } else {
                        floatingSearchButton.setImageResource(R.drawable.icon_floating_search_dot);
                    }
                    break;
            }
        }
    }

    /**
     * Highlights the house at pos: it flags the item, redraws all markers, so flagged items get
     * m2, lays an extra m3 marker at the same coordinates on top, centres the map there, and
     * restores the circle that the clear removed. For example, selecting page 3 draws m3 over that
     * house's marker and pans to its latitude and longitude.
     */
    private void selectHouse(int pos) {
        HouseItemList item = houseList.get(pos);
        item.isSelected = true;
        refreshMarkers();
        LatLng latLng = new LatLng(item.Latitude, item.Longitude);
        baiduMap.addOverlay(createMarker(item, R.drawable.m3));
        moveMapTo(latLng);
        showLocationOverlay(currentLocation);
    }

    private MarkerOptions createMarker(HouseItemList item, int backgroundResource) {
        LatLng latLng = new LatLng(item.Latitude, item.Longitude);
        LayoutInflater inflater = getLayoutInflater();
        View marker = inflater.inflate(R.layout.apartment_map_marker, null);
        TextView drawableMarker = (TextView) marker.findViewById(R.id.drawble_mark);
        // The label is the yuan sign followed by DiscountPrice passed through Double.valueOf and
        // StringUtils.formatPrice; the background resource sets the marker's style.
        drawableMarker.setText("￥" + StringUtils.formatPrice(Double.valueOf(item.DiscountPrice)));
        drawableMarker.setBackgroundResource(backgroundResource);
        // The label view is rendered into a bitmap, so later changes to the view do not affect a
        // marker already placed.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(drawableMarker);
        return new MarkerOptions().position(latLng).icon(icon);
    }

    /**
     * 查询房源列表
     */
    private void searchHouses() {
        // A user id is attached only when someone is logged in; otherwise the value the parameters
        // already hold is sent.
        if (Account.getInstance().isLogin()) {
            searchParam.UserId = Account.getInstance().getUserId();
        }
        RequestOption requestOption = new RequestOption();
        // The whole parameter object is converted by fastjson into the JSON request body.
        requestOption.setJsonParam((JSONObject) JSON.toJSON(searchParam));
        requestOption.setTag(1);
        request(requestOption, ApartmentAPI.searchList, StringResponse.class, true);
    }

    /**
     * 返回列表模式
     */
    @Override
    public void back() {
        Intent data = new Intent();
        // Returns the current keyword, possibly null, and the search parameters with any changes
        // made here, so the list screen can reuse them.
        data.putExtra("keyword_object", keyword);
        data.putExtra("searchParams", searchParam);
        setResult(Activity.RESULT_OK, data);
        super.back();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A marker tap that changes the page also triggers this through setCurrentItem, so
        // selectHouse runs a second time for that position.
        selectHouse(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getPageCode() {
        return 100;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first sets the result through back(), and the event still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView has to receive the activity's lifecycle calls, so destroy, pause and resume
        // are each forwarded to it.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
