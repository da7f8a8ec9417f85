// Stand-in for the Baidu map SDK's route search, answered on the main thread without network:
// a walking route is one step straight from start to end.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the result before returning and delivers it through the main looper, so the listener set
 * when that runs is the one that hears it; the Baidu SDK computes the route with its online
 * service.
 */
public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        LatLng from = option.from != null ? option.from.getLocation() : null;
        LatLng to = option.to != null ? option.to.getLocation() : null;
        final WalkingRouteResult result;
        if (from == null || to == null) {
            result = new WalkingRouteResult(new ArrayList<WalkingRouteLine>());
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep(Arrays.asList(from, to));
            result = new WalkingRouteResult(Collections.singletonList(
                    new WalkingRouteLine(Collections.singletonList(step))));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
