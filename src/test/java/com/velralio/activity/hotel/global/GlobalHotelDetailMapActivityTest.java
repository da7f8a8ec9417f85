/*
 * Opens the hotel map screen with a name and coordinates and checks four things. The title shows
 * the name, the WebView loads the bundled googlemap.html asset, and that asset defines
 * centerAt(lat, lng). Once the page has loaded, the screen calls centerAt with the intent's
 * coordinates. The test calls the WebViewClient's onPageFinished itself to signal that the load
 * has completed.
 */
package com.velralio.activity.hotel.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dp.android.elong.R;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.Scanner;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class GlobalHotelDetailMapActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The map screen shows the hotel's name over the shipped map page, which it centres on the hotel once loaded. */
    @Test public void mapPageCentresOnTheHotel() throws Exception {
        Intent open = new Intent().putExtra("hotel_name", "外滩酒店")
                .putExtra("latitude", 31.24).putExtra("longitude", 121.49);
        GlobalHotelDetailMapActivity map = Robolectric.buildActivity(GlobalHotelDetailMapActivity.class, open)
                .setup().get();
        assertEquals("外滩酒店", ((TextView) map.findViewById(R.id.common_head_title)).getText().toString());

        WebView web = (WebView) map.findViewById(R.id.webview_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("file:///android_asset/googlemap.html", shadow.getLastLoadedUrl());
        InputStream asset = map.getAssets().open("googlemap.html");
        // With \A as the delimiter, the Scanner returns the whole asset as a single token.
        String page = new Scanner(asset, "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("function centerAt(lat, lng)"));

        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        // This is a verbatim comparison: any change to how the screen formats the call, including
        // the leading + or the quoting, breaks it. 31.24 and 121.49 appear in their plain double
        // text form.
        assertEquals("javascript:centerAt(+'31.24','121.49')", shadow.getLastLoadedUrl());
    }
}
