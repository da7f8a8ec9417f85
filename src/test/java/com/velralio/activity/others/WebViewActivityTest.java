package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.dp.android.elong.R;
import com.dp.android.web.WebViewJsInteraction;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.jsinterface.WebappCallHandler;
import com.dp.android.webapp.utils.cbhandler.NavBarCallBackHandler;
import com.velralio.framework.netmid.NetStart;
import com.velralio.utils.BDLocationManager;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    private Application app;
    private WebViewActivity screen;
    private WebView web;
    private String page;

    /** Opened the way the host's home opens a web page (TabHomeActivity.startWebView). */
    @Before public void open() {
        app = (Application) NetStart.start();
        // The host's addresses follow the server setting as it stands when they are first read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        page = server.server().url() + "web/container.html";
        TabHomeActivity.startWebView(host, page, "入住指南");
        Intent intent = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        web = screen.findViewById(R.id.webview_view);
    }

    /** Runs the main looper until the page got what it waits for (at most 20 s: the suite runs under load). */
    private void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private String lastLoaded() {
        String url = shadowOf(web).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    /** Title bar, page from the server, file chooser and location prompt. */
    @Test public void showsServedPageWithTitle() {
        assertEquals("入住指南", ((TextView) screen.findViewById(R.id.common_head_title)).getText().toString());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(page));

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        assertTrue(chrome.onShowFileChooser(web, value -> { }, null));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        final boolean[] allowed = new boolean[1];
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1", new GeolocationPermissions.Callback() {
            @Override public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // the user allows it
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(allowed[0]);
    }

    /** The page's ElongApp.request reaches the server and the answer goes back to the page. */
    @Test public void elongAppRequestAnswersPage() throws Exception {
        WebViewJsInteraction elongApp = (WebViewJsInteraction) shadowOf(web).getJavascriptInterface("ElongApp");
        assertNotNull(elongApp);
        elongApp.request("onPage", "{\"url\":\"web/page\",\"method\":\"get\",\"attris\":{\"Name\":\"guide\"}}");
        settle(() -> lastLoaded().startsWith("javascript:onPage("));
        assertEquals(1, server.store().find("webPages", "Name", "guide").getIntValue("Views"));
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onPage('"));
        assertTrue(js, js.contains("到店前请与房东确认入住时间"));
    }

    /** A page name the server doesn't know: its refusal goes back to the page as is. */
    @Test public void elongAppRequestRefusedReachesPage() throws Exception {
        WebViewJsInteraction elongApp = (WebViewJsInteraction) shadowOf(web).getJavascriptInterface("ElongApp");
        elongApp.request("onPage", "{\"url\":\"web/page\",\"method\":\"get\",\"attris\":{\"Name\":\"nope\"}}");
        settle(() -> lastLoaded().startsWith("javascript:onPage("));
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onPage('") && js.contains("\"ErrorCode\":1001"));
    }

    /** A link with an "app" parameter is a jump the screen handles (here a bad one); others load. */
    @Test public void jumpLinksAreHandledByScreen() {
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, page + "?app="));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(false, client.shouldOverrideUrlLoading(web, server.server().url() + "web/promo.html"));
    }

    /** A page's link app://jump.app/openURL?url=(the address in Base64) opens that page in a new web screen. */
    @Test
    public void openUrlLinkOpensPageInWebScreen() {
        String promo = server.server().url() + "web/promo.html";
        String link = "app://jump.app/openURL?url="
                + Base64.encodeToString(promo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent next = shadowOf(screen).getNextStartedActivity();
        WebViewActivity opened = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView openedWeb = opened.findViewById(R.id.webview_view);
        assertTrue(shadowOf(openedWeb).getLastLoadedUrl().startsWith(promo));
    }

    /**
     * A page's link to a route the app has not registered falls back to the ad-click handler: the
     * route of a screen opens that screen, a web address opens the web screen.
     */
    @Test
    public void unregisteredRouteLinkFallsBackToAdClick() throws Exception {
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "app://jump.app/com.velralio.activity.others%2FVRWebViewActivity"));
        assertEquals(VRWebViewActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        String promo = server.server().url() + "web/promo.html?from=link";
        assertTrue(client.shouldOverrideUrlLoading(web, "app://jump.app/" + URLEncoder.encode(promo, "UTF-8")));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(promo, next.getStringExtra("url"));
    }

    /** A JsBridge call (storagePut, then storageGet) is answered to its callback id. */
    @Test public void jsBridgeAnswersCallback() throws Exception {
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "入住指南"); // the bridge script goes in
        Object bridge = shadowOf(web).getJavascriptInterface("__JsBridgeNative");
        java.lang.reflect.Method receive = bridge.getClass().getMethod("receive", String.class);
        receive.setAccessible(true);
        receive.invoke(bridge, "{\"handlerName\":\"storagePut\",\"data\":\"{\\\"mode\\\":1,\\\"key\\\":\\\"city\\\",\\\"value\\\":\\\"北京\\\"}\",\"callbackId\":\"cb_1\"}");
        receive.invoke(bridge, "{\"handlerName\":\"storageGet\",\"data\":\"{\\\"mode\\\":1,\\\"key\\\":\\\"city\\\"}\",\"callbackId\":\"cb_2\"}");
        settle(() -> lastLoaded().contains("cb_2"));
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.contains("cb_2") && js.contains("北京"));
    }

    /** A webapp call (_tc_ntv_bar.set_navbar) sets the title bar from the page. */
    @Test public void webappNavbarSetsTitle() throws Exception {
        Object bar = shadowOf(web).getJavascriptInterface("_tc_ntv_bar");
        bar.getClass().getMethod("set_navbar", String.class).invoke(bar,
                "{\"CBPluginName\":\"p\",\"CBTagName\":\"t\",\"param\":{\"tagname\":\"n\",\"center\":[{\"value\":\"订单详情\"}]}}");
        settle(() -> "订单详情".equals(((TextView) screen.findViewById(R.id.common_head_title)).getText().toString()));
        assertEquals("订单详情", ((TextView) screen.findViewById(R.id.common_head_title)).getText().toString());
    }

    /** A set_navbar whose params can't be read leaves the title bar as it was. */
    @Test public void webappNavbarUnreadParamsChangeNothing() {
        new NavBarCallBackHandler(screen).subHandler(H5CallContent.createH5CallContent(
                WebappCallHandler.EJsInterfaceApi._js_bar, "set_navbar", "not json"));
        assertEquals("入住指南", ((TextView) screen.findViewById(R.id.common_head_title)).getText().toString());
    }

    /** A webapp call (_tc_ntv_map.app_locate) answers the page with the fix's district and its code. */
    @Test public void webappLocateAnswersDistrict() throws Exception {
        BDLocationManager locations = BDLocationManager.getInstance();
        BDLocation before = locations.mCurrentLocation;
        locations.mCurrentLocation = LocationClient.configuredLocation(); // the stand-in's fix, in 东城区
        try {
            Object map = shadowOf(web).getJavascriptInterface("_tc_ntv_map");
            map.getClass().getMethod("app_locate", String.class).invoke(map,
                    "{\"CBPluginName\":\"p\",\"CBTagName\":\"t\",\"param\":{\"tagname\":\"n\"}}");
            settle(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("districtName"));
        } finally {
            locations.mCurrentLocation = before;
        }
        String js = URLDecoder.decode(shadowOf(web).getLastEvaluatedJavascript(), "UTF-8");
        assertTrue(js, js.contains("districtName\\\":\\\"东城区") && js.contains("districtId\\\":\\\"110101\\\""));
    }
}
