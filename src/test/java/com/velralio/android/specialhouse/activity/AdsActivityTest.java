/*
 * Opens AdsActivity with the intent that Router.startActivity starts for the promo page on the
 * test server. It then passes the page's links to the WebView's client to check where each one
 * leads. The links come from the server's "webPages" record named "promo" and are used by index: 0
 * the city list, 1 a house detail, 2 sharing, 3 closing the screen. Setup runs again before each
 * test, so every test gets a fresh screen, WebView and link list.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    private Application app;
    private AdsActivity screen;
    private WebView web;
    private JSONArray links;

    /** A banner with the promo page's address opens the promo screen, as the home screen does. */
    @Before public void open() {
        app = RuntimeEnvironment.getApplication();
        String url = server.server().url() + "web/promo.html";
        Router.startActivity(app, url);
        // Building the screen from the intent that Router started keeps everything Router put in
        // it, as the app would pass it on.
        Intent intent = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(AdsActivity.class, intent).setup().get();
        web = screen.findViewById(R.id.webView_ads);
        links = server.store().find("webPages", "Name", "promo").getJSONArray("Links");
    }

    /**
     * Calls the client's override hook directly, as a navigation in the page would; true means the
     * app handled the link itself.
     */
    private boolean click(String link) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        return client.shouldOverrideUrlLoading(web, link);
    }

    /** The page loads from the server; its links open the city list and the house detail. */
    @Test public void loadsPageAndRoutesItsLinks() {
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The page is loaded with query parameters added: the address starts with versionName and
        // ends with channel=eroom.
        assertTrue(loaded, loaded.startsWith(server.server().url() + "web/promo.html?versionName="));
        assertTrue(loaded, loaded.endsWith("&channel=eroom"));

        assertTrue(click(links.getString(0)));
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("20202", list.getStringExtra("CityId"));
        assertEquals("北京", list.getStringExtra("CityName"));
        // Opening the city list also leaves EventReportTools.IF set to the value checked here.
        assertEquals("spring", EventReportTools.IF);

        assertTrue(click(links.getString(1)));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // HouseId is read as a long with a default of 0, so a missing extra fails the check rather
        // than passing it.
        assertEquals(1001L, detail.getLongExtra("HouseId", 0));
        assertEquals("-1", detail.getStringExtra("MHotelId"));

        // The fourth link finishes the screen.
        assertTrue(click(links.getString(3)));
        assertTrue(screen.isFinishing());
    }

    /** The page's share link opens the share choices (with a text-sharing app on the phone). */
    @Test public void shareLinkOpensSharePanel() {
        // Registers one app that answers ACTION_SEND for text/plain, so the share choices have a
        // sender to list.
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "com.example.sms";
        sms.activityInfo.name = "com.example.sms.Send";
        sms.activityInfo.applicationInfo = app.getApplicationInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain"), sms);

        assertTrue(click(links.getString(2)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // With the one registered sender, the choice list holds two entries.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
    }
}
