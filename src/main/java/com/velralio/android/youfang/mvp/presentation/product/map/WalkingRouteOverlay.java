/*
 * Turns a walking route into a single polyline. getPoints joins every step's way points in step
 * order, and getOverlayOptions draws them when there are at least two. setData must be called
 * before addToMap, because addToMap reads both methods; zoomToSpan then centers on the average of
 * those same points.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walking route as one line through the way points of its steps.
 */
public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        mRouteLine = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = getPoints();
        // A line needs two points; with fewer, the list stays empty and addToMap adds nothing.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(10).color(0xAA3388FF));
        }
        return options;
    }

    @Override
    protected List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        // A null route, a null step list or null way points simply contribute no points, so the
        // result is never null.
        if (mRouteLine != null && mRouteLine.getAllStep() != null) {
            for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        return points;
    }
}
