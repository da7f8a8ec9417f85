/*
 * Base activity for map screens built on a Baidu MapView. It forwards the activity lifecycle to
 * the map and registers itself for map click, long-click and marker-click callbacks. It offers
 * helpers that move or zoom the camera, add icon markers tagged with an overlay type, and draw a
 * straight line between two points. For walking routes it creates one RoutePlanSearch on first use
 * and waits for the asynchronous result. That result is drawn through a WalkingRouteOverlay that
 * subclasses can replace.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the presenter type and the layout, and may override the empty click callbacks.
 */
public abstract class BaseMapActivity<P extends BasePresenter> extends BaseMvpActivity<P> implements
        BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLongClickListener,
        OnGetRoutePlanResultListener,BaiduMap.OnMapClickListener {
    /**
     * Bundle key that createOverlay uses to store an int type in each marker's extra info, so
     * click handling can tell markers apart.
     */
    public static final String OVERLAY_TYPE = "overlay_type";
    protected BaiduMap mBaiduMap = null;
    protected MapView mMapView = null;

    /**
     * Stays null until makeSureSearch runs. onDestroy therefore checks it before destroying.
     */
    RoutePlanSearch mSearch = null;    // 路线搜索模块
    RouteLine route = null;
    /**
     * Holds the last drawn walking route overlay.
     */
    OverlayManager routeOverlay = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout from createLayoutId must contain a view with id mapView. Otherwise mMapView
        // is null and the next line throws.
        setContentView(createLayoutId());
        mMapView = (MapView) findViewById(R.id.mapView);
        // The MapView gets its own lifecycle calls here and in onPause, onResume,
        // onSaveInstanceState and onDestroy.
        mMapView.onCreate(this,savedInstanceState);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapLongClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
    }
    protected abstract int createLayoutId();

    protected void animateToPoint(LatLng centerPoint) {
        if (mBaiduMap != null) {
            // The builder starts from the current map status, so zoom and other settings stay as
            // they are and only the centre moves, with animation.
            MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).
                    target(centerPoint).
                    build();
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newMapStatus(ms);
            mBaiduMap.animateMapStatus(u);
        }
    }
    protected void zoomToLevel(float level) {
        if (mBaiduMap != null) {
            // Same as animateToPoint, except only the zoom level changes and the centre stays put.
            MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).
                    zoom(level).
                    build();
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newMapStatus(ms);
            mBaiduMap.animateMapStatus(u);
        }
    }


    @Override
    public void onMapLongClick(LatLng latlng) {

    }

    @Override
    public void onMapClick(LatLng latlng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only logs. Once a walking route has been drawn, marker clicks go to the route overlay
        // and this method is no longer called.
        MsLog.d("BaseMapActivity", "marker:" + marker);
        return false;
    }

    /**
     * Returns null when the map is not ready.
     */
    protected Overlay drawOverlay(int overlayType, LatLng point, int resourceId) {
        if (mBaiduMap != null) {
            return mBaiduMap.addOverlay(createOverlay(overlayType, point, resourceId));
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Removes every overlay from the map after the MapView is destroyed.
        mBaiduMap.clear();
        // mSearch exists only if walkTheRoute has been called.
        if(mSearch!=null){
            mSearch.destroy();
        }
    }

    public OverlayOptions createOverlay(int overlayType, LatLng point, int resourceId) {
        Bundle data = new Bundle();
        // The type is stored so a clicked marker can give it back. For example, createOverlay(2,
        // p, icon) puts 2 under OVERLAY_TYPE in the marker's extra-info Bundle.
        data.putInt(OVERLAY_TYPE, overlayType);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources()
                .getDrawable(resourceId);
        // Returns null when the drawable or its bitmap is null, so callers must handle the null.
        if (bitmapDrawable == null || bitmapDrawable.getBitmap() == null) {
            return null;
        }
        OverlayOptions marker;
        marker = new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmapDrawable.getBitmap())).extraInfo(data);
        return marker;
    }

    /**
     * 在地图上画一条线
     */
    public void drawLine(LatLng srcLatLng, LatLng desLatLng) {
        if (srcLatLng == null || desLatLng == null) {
            return;
        }
        List<LatLng> polyLines = new ArrayList<LatLng>();
        polyLines.add(srcLatLng);
        polyLines.add(desLatLng);
        //构建用户绘制折线的Option对象
        OverlayOptions polylineOptions = new PolylineOptions()
                .points(polyLines)
                .width(10)
                .color(0xFFFF0000);

        mBaiduMap.addOverlay(polylineOptions);

        // A fresh builder sets only the target, and setMapStatus jumps with no animation. It
        // centres on the midpoint, so (30,120) and (32,122) give (31,121).
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng((srcLatLng.latitude + desLatLng.latitude) / 2, (srcLatLng.longitude + desLatLng.longitude) / 2));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public void walkTheRoute(LatLng srcLatLng, LatLng desLatLng) {
        if (srcLatLng == null || desLatLng == null) {
            return;
        }
        // The search object must exist and have this activity as its listener before the request
        // is sent.
        makeSureSearch();
        // 设置起终点信息
        PlanNode planNodeStart = PlanNode.withLocation(srcLatLng);
        PlanNode planNodeEnd = PlanNode.withLocation(desLatLng);

        WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption();
        walkingRoutePlanOption.from(planNodeStart).to(planNodeEnd);
        // The request runs asynchronously. Its outcome arrives in onGetWalkingRouteResult.
        mSearch.walkingSearch(walkingRoutePlanOption);
    }

    public void makeSureSearch(){
        // One search instance is created lazily and reused for every later request.
        if(mSearch==null){
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // A null result or any error code other than an ambiguous address shows the toast and
        // stops here.
        if (result == null || (result.error != SearchResult.ERRORNO.NO_ERROR
                && result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)) {
            Toast.makeText(BaseMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }

        // An ambiguous start, end or waypoint address gets its own message, and nothing is drawn.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
            Toast.makeText(BaseMapActivity.this, "检索地址有歧义，请重新设置。\n可通过getSuggestAddrInfo()接口获得建议查询信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The earlier checks mean that by now error can only be NO_ERROR. The first route line is
        // used, so the result must contain at least one.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            route = result.getRouteLines().get(0);
            WalkingRouteOverlay overlay = getWalkingRouteOverlay(mBaiduMap);
            // The overlay takes over marker clicks from this activity, so the route's own markers
            // handle taps from now on.
            mBaiduMap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            // Zooms and pans so the whole route fits on screen.
            overlay.zoomToSpan();
        }
    }

    /**
     * Subclasses can override this to return a differently styled overlay.
     */
    protected WalkingRouteOverlay getWalkingRouteOverlay(BaiduMap baiduMap) {
        return new WalkingRouteOverlay(baiduMap);
    }

    /**
     * Only walking searches are sent, so this route callback and the ones below are left empty.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
