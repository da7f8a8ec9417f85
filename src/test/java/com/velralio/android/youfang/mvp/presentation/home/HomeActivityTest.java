/*
 * Opens HomeActivity on a started guest app and inspects its HomeFragment: the banner, nav grid
 * and house rows loaded for the current city. The first test switches cities through the result of
 * CitySwitchActivity. The second lays out the nav grid and the banner so their child views exist,
 * then clicks them and reads the started intents. houseRows() counts only adapter positions of the
 * house view type.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velralio.android.youfang.mvp.presentation.GuestStart;
import com.velralio.android.youfang.mvp.presentation.city.CitySwitchActivity;
import com.velralio.android.youfang.mvp.presentation.customview.banner.Banner;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.home.entity.HomeDataBase;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The home tab: the city's banners, nav grid and recommended houses; a new city reloads them. */
    @Test public void homeDataAndCitySwitch() throws Exception {
        GuestStart.start();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GuestStart.settle();
        // The activity's first fragment is expected to be its HomeFragment.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The first ad request carried CityId "20202" in its Params, which is the city the home
        // tab starts on.
        assertEquals("20202", server.requests("ad/getADInfoList").get(0).getJSONObject("Params").getString("CityId"));
        assertEquals(2, home.mHeaderView.mBanner.getItemCount());
        assertEquals(4, home.mHeaderView.rvNav.getAdapter().getItemCount());
        RecyclerView list = home.rvHomeContainer;
        // Counts only house rows, because the container also holds rows of other view types.
        assertEquals(3, houseRows(list));

        home.tvLocation.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the intent in the queue. receiveResult then answers that same intent as if
        // CitySwitchActivity had returned the chosen city.
        Intent next = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(CitySwitchActivity.class.getName(), next.getComponent().getClassName());
        shadow.receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("keySelectedCity", new CachedCity("20101", "上海")));
        GuestStart.settle();
        assertEquals("上海", home.tvLocation.getText().toString());
        // After the switch the list is reloaded for the new city, which has one house row.
        assertEquals(1, houseRows(list));
    }

    /** A nav cell and a banner open the screens their served links name: a city's house list, a house. */
    @Test public void navAndBannerOpenTheirScreens() throws Exception {
        GuestStart.start();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GuestStart.settle();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView nav = home.mHeaderView.rvNav;
        // The RecyclerView creates no child views until it is measured and laid out. Without this,
        // getChildAt would return null.
        nav.measure(0, 0);
        nav.layout(0, 0, 1080, 300);
        // Child 1 is the second nav cell; the test expects it to open a house list for CityId
        // "20101".
        nav.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20101", next.getStringExtra("CityId"));

        Banner banner = home.mHeaderView.mBanner;
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Jumping to page 1 without animation makes the pager's scroll position settle when it is
        // laid out below.
        pager.setCurrentItem(1, false);
        // Exact specs give the banner a 1080 by 400 size, so the pager can place its pages.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        // The pager may hold off-screen pages as well. The page whose left edge equals the pager's
        // scrollX is the one on screen, and only that page is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra("HouseId", 0));
    }

    /**
     * Returns how many adapter positions report HomeDataBase.TYPE_HOUSE; header and other rows add
     * 0.
     */
    private static int houseRows(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            n += list.getAdapter().getItemViewType(i) == HomeDataBase.TYPE_HOUSE ? 1 : 0;
        }
        return n;
    }
}
