package com.velralio.advertisement.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.velralio.advertisement.R;
import com.velralio.advertisement.entity.AdViewTypeEnum;
import com.velralio.advertisement.view.banner.BannerView;
import com.velralio.base.BaseApplication;
import com.velralio.framework.netmid.NetStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdCommonViewTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** A banner slot shows one page for each ad the server has for that slot. */
    @Test public void bannerShowsAdsOfItsSlot() throws Exception {
        NetStart.start();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AdCommonView ad = new AdCommonView(activity, "20202", "banner", AdViewTypeEnum.AD_TYPE_4_BANNER);
        ad.show();
        BannerView banner = (BannerView) ad.getShowView().findViewById(R.id.ad_banner_view);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        for (int i = 0; i < 200 && pager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("banner", server.requests("adgateway/newad/app").get(0)
                .getJSONObject("Params").getString("positionId"));
    }
}
