/*
 * Keeps a group of map overlays that a subclass describes through getOverlayOptions and getPoints.
 * addToMap first takes off whatever the previous call added, then adds each option and records the
 * returned overlays so that removeFromMap can remove them later. It also caches the points, which
 * zoomToSpan averages to recenter the map, so zoomToSpan only reflects the last addToMap. Marker
 * taps are not consumed by default.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays put on a map together, removed together, and fitted into view.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap mBaiduMap;
    /**
     * Overlays added by the last addToMap; removeFromMap removes each one from the map and then
     * empties the list.
     */
    private List<Overlay> mOverlayList = new ArrayList<>();
    /**
     * Points cached by addToMap; removeFromMap leaves them in place, so zoomToSpan still uses them
     * afterwards.
     */
    private List<LatLng> mPoints = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * The overlays of the group and the points they cover.
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    protected abstract List<LatLng> getPoints();

    public final void addToMap() {
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            for (OverlayOptions option : options) {
                mOverlayList.add(mBaiduMap.addOverlay(option));
            }
        }
        // A null from getPoints becomes an empty list, so zoomToSpan can rely on isEmpty instead
        // of a null check.
        mPoints = getPoints() == null ? new ArrayList<LatLng>() : getPoints();
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * Centers the map on the middle of the points.
     */
    public void zoomToSpan() {
        if (mPoints.isEmpty()) {
            return;
        }
        // A plain mean of the coordinates; for example, (39.9, 116.3) and (40.1, 116.5) give the
        // target (40.0, 116.4), and the zoom and other status values are copied from the current
        // map status.
        double lat = 0;
        double lng = 0;
        for (LatLng point : mPoints) {
            lat += point.latitude;
            lng += point.longitude;
        }
        MapStatus status = new MapStatus.Builder(mBaiduMap.getMapStatus())
                .target(new LatLng(lat / mPoints.size(), lng / mPoints.size())).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map go on with its default marker handling.
        return false;
    }
}
