/*
 * Shows a list of houses, passed in as JSON in the launching intent, as price markers on a Baidu
 * map next to a swipeable card pager, and keeps the chosen card and the highlighted marker in
 * step. Each marker stores its list position in an extra bundle, and that position matches both
 * houseItems and the pager page. A pager swipe, a marker tap, the first load and each new search
 * result all go through selectHouse. selectHouse clears and redraws the map, adds a highlighted
 * marker on top, recentres the map and re-adds the current-location overlay. A keyword picked in
 * the search screen (request code 1) resets the filters and sends a new searchListV request, and
 * its response replaces the list. Leaving through back() always returns RESULT_OK.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.HouseCardPagerAdapter;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.youfang.entity.SearchListParam;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.util.LocationHelper;
import com.velralio.android.youfang.util.LocationOverlayBuilder;
import com.velralio.android.youfang.util.PageTracker;
import com.velralio.android.youfang.util.StringUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class NewListMapActivity extends BaseVolleyActivity<IResponse<?>> implements ViewPager.OnPageChangeListener, BaiduMap.OnMarkerClickListener {
    private static final String TAG = NewListMapActivity.class.getSimpleName();
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Marker options rebuilt from houseItems by addMarkers; position n in this list is the house
     * at position n, which showMarkers writes into each marker's "index" extra.
     */
    private List<MarkerOptions> overlayOptions;
    /**
     * The current-location overlay last added, kept so showLocationOverlay can remove it before
     * adding a new one.
     */
    private Overlay overlay;
    private View locOverlayView;
    private ViewPager housePager;
    private HouseCardPagerAdapter houseAdapter;
    /**
     * Shared by the pager adapter, the markers and openDetails, so their indices must agree; a
     * searchListV response replaces the whole list.
     */
    private List<HouseItemList> houseItems;
    /**
     * Read once when the screen is built; while it is null, showLocationOverlay adds nothing.
     */
    private LatLng currentLocation;
    private ImageView searchButton;
    private ImageView floatingSearchButton;
    /**
     * Last keyword from the search screen; it picks the floating button icon and is sent back when
     * the search screen is opened again.
     */
    private SuggestListItem selectedSearchResult;
    private SearchListParam searchParams = null;

    // Lets the listener classes in this package reach the private members.
    static void accessOpenDetails(NewListMapActivity activity, int index) {
        activity.openDetails(index);
    }

    @Override
    protected void initContentView() {
        // The order below matters: readIntentExtras must fill houseItems and create overlayOptions
        // before setupPager and addMarkers use them.
        setContentView(R.layout.act_apartment_list_map);
        currentLocation = LocationHelper.getInstance().getLatLng();

        View message_layout = findViewById(R.id.common_message);
        message_layout.setVisibility(View.VISIBLE);
        this.searchButton = (ImageView) findViewById(R.id.common_search);
        this.searchButton.setImageResource(R.drawable.icon_list);
        this.searchButton.setVisibility(View.VISIBLE);
        // Shows a list icon; a click goes through onClick to back(), which leaves this screen with
        // RESULT_OK.
        this.searchButton.setOnClickListener(this);
        this.floatingSearchButton = (ImageView) findViewById(R.id.iv_floating_search);
        this.floatingSearchButton.setOnClickListener(this);

        this.housePager = (ViewPager) findViewById(R.id.vp_house_list);
        mapView = (MapView) findViewById(R.id.list_mapView);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setOnMarkerClickListener(this);
        //设置级别
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0f));
        readIntentExtras();
        setupPager();
        addMarkers();
        showMarkers();
        // Selects the first house, so its card and its highlighted marker match when the screen
        // opens.
        selectHouse(0);
        showLocationOverlay(currentLocation);
    }

    private void readIntentExtras() {
        this.searchParams = (SearchListParam) getIntent().getSerializableExtra("searchParams");
        if (this.searchParams == null) {
            this.searchParams = new SearchListParam();
        } else {
            // Only a passed-in params object sets the header, and that object must carry a
            // non-null CitySearch.
            setHeaderTitle(this.searchParams.CitySearch.CityName);
        }

        selectedSearchResult = (SuggestListItem) getIntent().getSerializableExtra("keySelectedSearchResult");
        // A dotted icon marks an active keyword, meaning a non-null result with a non-empty Name;
        // onActivityResult applies the same rule.
        if (selectedSearchResult == null || TextUtils.isEmpty(selectedSearchResult.Name)) {
            this.floatingSearchButton.setImageResource(R.drawable.icon_floating_search);
        } else {
            this.floatingSearchButton.setImageResource(R.drawable.icon_floating_search_dot);
        }

        // Later searchListV requests from this screen always ask for page 0 with 30 items,
        // whatever paging values came in.
        searchParams.PageSize = 30;
        searchParams.PageIndex = 0;

        // addMarkers checks this list for null before it loops.
        houseItems = JSONArray.parseArray(getIntent().getStringExtra("houseItemList"), HouseItemList.class);
        overlayOptions = new ArrayList<>();
    }

    private void setupPager() {
        houseAdapter = new HouseCardPagerAdapter(this, houseItems);
        this.housePager.setAdapter(houseAdapter);
        this.housePager.a(this);
        houseAdapter.setOnHouseClickListener(new HouseMarkerClickListener(this));
    }

    private void addMarkers() {
        // Clearing first means calling this again, as refreshMarkers does, replaces the options
        // instead of adding to them.
        overlayOptions.clear();
        if (houseItems != null) {
            int size = houseItems.size();
            for (int i = 0; i < size; i++) {
                HouseItemList house = houseItems.get(i);
                // selectHouse sets isSelected and nothing here clears it, so every house that has
                // been selected keeps the m2 background in this pass.
                MarkerOptions option = createMarkerOptions(house, house.isSelected ? R.drawable.m2 : R.drawable.m4);
                overlayOptions.add(option);
            }
        }
    }

    private void showMarkers() {
        int i = 0;
        Log.d(NewListMapActivity.TAG, "num of markers " + overlayOptions.size());
        for (MarkerOptions overlayOption : overlayOptions) {
            Bundle b = new Bundle();
            // The counter i follows the iteration order of overlayOptions, so the stored "index"
            // equals the house position that onMarkerClick and the pager use.
            Marker marker = (Marker) baiduMap.addOverlay(overlayOption);
            b.putInt("index", i);
            marker.setExtraInfo(b);
            i++;
        }
        mapView.refreshDrawableState();
    }

    private void showLocationOverlay(LatLng location) {
        if (location != null) {
            // Removing the old overlay keeps at most one location overlay on the map.
            if (this.overlay != null) {
                overlay.remove();
            }
            // A fresh view is inflated for each call because the overlay is built from the view
            // passed to the builder.
            locOverlayView = getLayoutInflater().inflate(R.layout.map_house_location_overlay, null);
            OverlayOptions locOverlayOptions = LocationOverlayBuilder.buildOverlayOptions(location, locOverlayView);
            overlay = baiduMap.addOverlay(locOverlayOptions);
        }
    }

    private void refreshMarkers() {
        // clear() also removes the location overlay and any highlighted marker, so callers add
        // those again afterwards.
        baiduMap.clear();
        addMarkers();
        showMarkers();
    }

    protected void centerMapOn(LatLng center) {
        if (baiduMap != null) {
            // The Builder starts from the current map status, so only the target changes and the
            // zoom and other settings stay as they are.
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baiduMap.getMapStatus()).target(center).build());
            baiduMap.animateMapStatus(u);
        }
    }

    @Override
    public void onTaskPost(RequestTask requestTask, IResponse<?> iResponse) {
        super.onTaskPost(requestTask, iResponse);
        // Content that cannot be parsed becomes a null object, and handleResponse decides whether
        // handling stops there.
        JSONObject jb = null;
        try {
            jb = JSON.parseObject(((StringResponse) iResponse).getContent());
        } catch (RuntimeException e) {
            jb = null;
        }

        if (handleResponse(requestTask, jb)) {
            return;
        }
        // getHusky returns the API value the request was sent with; only searchListV responses
        // change this screen.
        ApartmentAPI api = (ApartmentAPI) requestTask.getRequestOption().getHusky();
        switch (api) {
            case searchListV:
                List<HouseItemList> list = JSONArray.parseArray(jb.getString("HouseItemList"), HouseItemList.class);
                // The same list object goes to the field and to the adapter, so card positions and
                // marker indices stay aligned.
                houseItems = list;
                houseAdapter.setItems(list);
                if (houseItems != null && !houseItems.isEmpty()) {
                    selectHouse(0);
                } else {
                    refreshMarkers();
                    showLocationOverlay(currentLocation);
                }
                housePager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            // The highlighted marker added by selectHouse has no extra bundle, so a tap on it
            // skips this block and changes nothing.
            int index = extraInfo.getInt("index");
            selectHouse(index);
            // When index differs from the current page, the pager's onPageSelected callback runs
            // selectHouse again for the same house.
            housePager.setCurrentItem(index);
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_floating_search:
                openSearch();
                break;
            case R.id.common_search:
                back();
                break;
        }
    }

    private void openSearch() {
        String eventName = "search";
        String pageName = "youfangMapListPage";
        PageTracker.trackEvent(pageName, eventName);

        Intent intent = new Intent(this, NewSearchActivity.class);
        // The current params and keyword go to the search screen so it starts from them; request
        // code 1 matches the case in onActivityResult.
        intent.putExtra("searchParams", this.searchParams);
        intent.putExtra("keySelectedSearchResult", selectedSearchResult);
        startActivityForResult(intent, 1);
    }

    private void openDetails(int selected) {
        Intent intent = new Intent(this, ApartmentDetailsActivity.class);
        HouseInfoRequestParam param = new HouseInfoRequestParam();
        // selected is a position in houseItems, and the stay dates come from the current search
        // params.
        param.houseId = houseItems.get(selected).HouseId;
        param.CheckInDate = this.searchParams.CheckInDate;
        param.CheckOutDate = this.searchParams.CheckOutDate;
        intent.putExtra("ApartmentInfoRequestParam", param);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the screen unchanged.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                if (data == null) {
                    return;
                }
                selectedSearchResult = (SuggestListItem) data.getSerializableExtra("keySelectedSearchResult");
                if (selectedSearchResult == null || TextUtils.isEmpty(selectedSearchResult.Name)) {
                    floatingSearchButton.setImageResource(R.drawable.icon_floating_search);
                } else {
                    floatingSearchButton.setImageResource(R.drawable.icon_floating_search_dot);
                    // Filters are reset before the new keyword is set, so earlier filter choices
                    // do not carry into the new search.
                    searchParams.resetFilterCondition();
                    searchParams.setKeyWord(selectedSearchResult);
                    // The header is refreshed from the city in the updated params only for results
                    // of Type 6.
                    if (selectedSearchResult.Type == 6) {
                        setHeaderTitle(searchParams.CitySearch.CityName);
                    }
                    // The new list arrives later in onTaskPost under searchListV.
                    requestSearch();
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectHouse(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void selectHouse(int i) {
        final HouseItemList item = houseItems.get(i);
        // The flag is set before refreshMarkers, so the redrawn base marker for this house already
        // uses the m2 background.
        item.isSelected = true;
        refreshMarkers();
        final LatLng latlng = new LatLng(item.Latitude, item.Longitude);
        // A second marker with the m3 background is drawn at the same spot on top of the base one.
        // It is added after refreshMarkers, because the clear() inside that call would otherwise
        // remove it.
        OverlayOptions markerOption = createMarkerOptions(item, R.drawable.m3);
        baiduMap.addOverlay(markerOption);
        centerMapOn(latlng);
        // Needed because refreshMarkers cleared the location overlay along with everything else.
        showLocationOverlay(currentLocation);
    }

    private MarkerOptions createMarkerOptions(HouseItemList house, int backgroundResId) {
        LatLng latLng = new LatLng(house.Latitude, house.Longitude);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.apartment_map_marker, null);
        TextView tv = (TextView) view.findViewById(R.id.drawble_mark);
        // Each marker gets its own inflated label; the text is the discount price formatted by
        // StringUtils after a yuan sign.
        tv.setText("￥" + StringUtils.formatPrice(Double.valueOf(house.DiscountPrice)));
        tv.setBackgroundResource(backgroundResId);
        // fromView draws the label into a bitmap, so changing the TextView later does not change
        // markers already added.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(tv);
        return new MarkerOptions().position(latLng).icon(bitmapDescriptor);
    }

    private void requestSearch() {
        // UserId is set only for a logged-in user; otherwise the params keep whatever UserId they
        // already hold.
        if (Account.getInstance().isLogin()) {
            searchParams.UserId = Account.getInstance().getUserId();
        }
        request(searchParams, ApartmentAPI.searchListV, StringResponse.class, true);
    }

    @Override
    public void back() {
        Intent intent = new Intent();
        // Every exit through back() gives the caller RESULT_OK with an empty intent.
        setResult(RESULT_OK, intent);
        super.back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through back() as well, so the caller gets the same result as
        // from the list button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs its own lifecycle calls to be forwarded from the activity, here and in
        // onPause and onResume.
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

    @Override
    protected int getPageType() {
        return 100;
    }
}
