/*
 * Launches the detail map screen with latitude, longitude, address and house name as extras, then
 * checks three things: the map holds one overlay, the pop-up title shows the house name, and
 * tapping navigation starts a VIEW intent. With no map app installed under Robolectric, that
 * intent is a web route whose data carries the same coordinate pair.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.GuestStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailMapActivityTest {

    /** The house on the map; without the map app, navigation opens the route web page. */
    @Test public void markerAndNavigation() {
        // Called before the activity is built so the app is started as a guest; the map tests
        // follow the same order.
        GuestStart.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailMapActivity.class)
                .putExtra("BaiduLatitude", 39.937).putExtra("BaiduLongitude", 116.403)
                .putExtra("Address", "东城区南锣鼓巷12号").putExtra("houseName", "南锣鼓巷四合院整套");
        DetailMapActivity activity = Robolectric.buildActivity(DetailMapActivity.class, intent).setup().get();
        // One overlay is expected, for the single house placed from the two coordinate extras.
        assertEquals(1, activity.mBaiduMap.getOverlays().size());
        assertEquals("南锣鼓巷四合院整套", ((TextView) activity.findViewById(R.id.map_pop_title)).getText().toString());
        activity.findViewById(R.id.map_navigation).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The route link must carry the pair passed in, latitude before longitude, after
        // "destination=latlng:".
        assertTrue(web.getDataString().contains("destination=latlng:39.937,116.403"));
    }
}
