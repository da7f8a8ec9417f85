/*
 * Checks that an AdCommonView banner asks the server for its slot's ads, shows them as ViewPager
 * pages, and starts WebViewActivity with an ad's link when tapped. showBanner sets the view as the
 * activity's content and polls the main looper until the pager gets an adapter. Each test calls
 * NetStart.start() before building its activity.
 */
package com.velralio.advertisement.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.advertisement.R;
import com.velralio.advertisement.entity.AdViewTypeEnum;
import com.velralio.advertisement.view.banner.BannerView;
import com.velralio.framework.netmid.NetStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class AdCommonViewTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** A banner slot of a screen, with the pages of its ads once the server has answered. */
    private ViewPager showBanner(Activity activity, String positionId) throws Exception {
        AdCommonView ad = new AdCommonView(activity, "20202", positionId, AdViewTypeEnum.AD_TYPE_4_BANNER);
        ad.show();
        activity.setContentView(ad.getShowView());
        BannerView banner = (BannerView) ad.getShowView().findViewById(R.id.ad_banner_view);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The loop runs up to 200 rounds of 50 ms looper time and 25 ms sleep, about 10 s virtual
        // and 5 s real. It stops once an adapter is set, and the pager is returned even if one
        // never was.
        for (int i = 0; i < 200 && pager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return pager;
    }

    /** A banner slot shows one page for each ad the server has for that slot. */
    @Test public void bannerShowsAdsOfItsSlot() throws Exception {
        NetStart.start();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ViewPager pager = showBanner(activity, "banner");
        // Two pages means two ads are held for the position "banner".
        assertEquals(2, pager.getAdapter().getCount());
        // The first request recorded for that path carries the slot under Params.positionId.
        assertEquals("banner", server.requests("adgateway/newad/app").get(0)
                .getJSONObject("Params").getString("positionId"));
    }

    /** A click on an ad whose link is a web address opens that page in the web screen. */
    @Test public void adClickOpensItsWebPage() throws Exception {
        NetStart.start();
        String page = server.server().url() + "web/promo.html";
        JSONObject row = new JSONObject();
        row.put("Position", "hostBanner");
        row.put("Sort", 1);
        row.put("Title", "春季特惠");
        row.put("ImageUrl", server.server().url() + "images/banner-1.png");
        row.put("Url", page);
        // The row is stored before the view asks, so it is in the answer the banner gets.
        server.store().insert("ads", row);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = showBanner(activity, "hostBanner");

        pager.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The url extra is the ad's Url, unchanged.
        assertEquals(page, next.getStringExtra("url"));
    }
}
