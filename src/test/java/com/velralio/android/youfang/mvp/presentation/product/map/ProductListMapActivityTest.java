/*
 * Builds the list map screen for a search in city 20101, waits for pending work, and checks that
 * the results become map overlays. The only overlay is passed to onMarkerClick as if it had been
 * tapped, which must make the house card visible. Clicking the card must then start an activity
 * with HouseId 1004. The server is started once for the class, and the rule wraps each test.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.entity.SearchListCitySearch;
import com.velralio.android.youfang.mvp.presentation.GuestStart;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ProductListMapActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once, before the first test builds any activity, so the app's requests have a
        // server to reach.
        StubServer.start();
    }

    /** The list's houses as markers; a marker shows the house card, the card opens the house. */
    @Test public void markersAndCard() throws Exception {
        GuestStart.start();
        SearchListParam param = new SearchListParam();
        param.CitySearch = new SearchListCitySearch();
        // Only the city id is set on the search; the rest of the param object keeps its defaults.
        param.CitySearch.CityID = "20101";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListMapActivity.class).putExtra("searchParams", param);
        ProductListMapActivity activity = Robolectric.buildActivity(ProductListMapActivity.class, intent).setup().get();
        // Waits for the work started by the search before the overlays are counted; read earlier,
        // the list could still be empty.
        GuestStart.settle();
        List<Overlay> overlays = activity.mBaiduMap.getOverlays();
        // One overlay means the search for city 20101 placed exactly one house on the map.
        assertEquals(1, overlays.size());
        // The cast holds only because the single overlay is a Marker; any other overlay type would
        // throw ClassCastException here.
        activity.onMarkerClick((Marker) overlays.get(0));
        View card = activity.findViewById(R.id.house_item);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        // 1004 is the house id the server data gives for this city; getLongExtra falls back to 0
        // when HouseId is missing, which fails the check.
        assertEquals(1004L, shadowOf(activity).getNextStartedActivity().getLongExtra("HouseId", 0));
    }
}
