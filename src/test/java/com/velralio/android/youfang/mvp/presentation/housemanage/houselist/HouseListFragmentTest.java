/*
 * Hosts HouseListFragment in a bare FragmentActivity after Landlord.login() and checks the
 * landlord's house list: the real-name banner, adding a house type through MinsuTypeActivity,
 * paging, and cancelling a house. tab() stores the host in a field so tests can read the
 * activities it starts. list() lays the list out tall enough that each loaded row has a child
 * view, so tests can use getChildAt. settle() and tap() come from Landlord.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.houselist;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.minsutype.MinsuTypeActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class HouseListFragmentTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /**
     * Set by tab() and read afterwards through shadowOf(host) and Landlord.next(host, ...) to find
     * started activities.
     */
    private FragmentActivity host;

    /**
     * Builds a new host on each call, attaches the fragment synchronously with commitNow, and
     * settles so the first page has loaded.
     */
    private HouseListFragment tab() throws InterruptedException {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HouseListFragment tab = new HouseListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return tab;
    }

    /**
     * An exact 1080 by 8000 layout gives every loaded row a child view. A short list would only
     * create children for the rows that fit on screen.
     */
    private ListView list(HouseListFragment tab) {
        ListView list = (ListView) tab.getView().findViewById(R.id.lv_house_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** A landlord without real-name auth sees the banner, which opens the auth screen. */
    @Test public void bannerOpensRealNameAuth() throws Exception {
        Landlord.login();
        // Set before tab() so the fragment sees an identity that has not passed when it builds its
        // banner.
        Account.getInstance().setIdentityPass("N");
        HouseListFragment tab = tab();
        TextView banner = (TextView) tab.getView().findViewById(R.id.tv_auth_state);
        assertEquals(View.VISIBLE, banner.getVisibility());
        tap(banner);
        Intent auth = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.RealNameAuthActivity", auth.getComponent().getClassName());
        // The auth screen is opened with real_name_auth_for_what set to 1.
        assertEquals(1, auth.getIntExtra("real_name_auth_for_what", 0));
    }

    /** "Add type" on a published house without one saves the type picked for that house. */
    @Test public void addsAHouseTypeFromTheList() throws Exception {
        Landlord.login();
        ListView list = list(tab());
        // The row right after the first data row is the published house that has no type.
        View published = list.getChildAt(list.getHeaderViewsCount() + 1);
        tap(published.findViewById(R.id.tv_add_type));
        // Landlord.next builds the activity of the given class that the host last started.
        MinsuTypeActivity type = Landlord.next(host, MinsuTypeActivity.class);
        settle();
        ListView types = (ListView) type.findViewById(R.id.lv_minsu_type);
        // ShadowListView.populateItems creates the list's child views, so getChildAt works without
        // a layout pass.
        shadowOf(types).populateItems();
        // Checking the third type and saving stores "3" as the type of house 1005.
        types.getChildAt(2).findViewById(R.id.ctv_minsu_type).performClick();
        tap(type.findViewById(R.id.fl_save));
        settle();
        assertEquals("3", server.store().find("houses", "HouseId", 1005).getString("ApartmentResourceType"));
    }

    /** Eleven houses: at the end of the first ten the next page loads; a long press on its footer does nothing. */
    @Test public void longPressOnLoadingFooter() throws Exception {
        Landlord.login();
        for (int i = 0; i < 5; i++) {
            // nextId supplies a fresh HouseId for each of five houses for landlord 1. Together
            // with the landlord's six existing houses this makes eleven.
            server.store().insert("houses", JSONObject.parseObject("{\"HouseId\":" + server.store().nextId("houses", "HouseId")
                    + ",\"LandlordId\":1,\"Status\":0,\"PublishState\":0,\"CityId\":\"20101\",\"CityName\":\"上海\"}"));
        }
        ListView list = list(tab());
        int header = list.getHeaderViewsCount();
        // Only the first page of ten houses is listed before scrolling.
        assertEquals(10, list.getCount() - header);
        ((SuperListView) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, list.getFooterViewsCount());
        // The footer is the last adapter position, after the header and the ten rows.
        int footer = list.getCount() - 1;
        // Long-pressing the footer must show no dialog. The page it announced still loads,
        // bringing the list to eleven houses.
        list.getOnItemLongClickListener().onItemLongClick(list, null, footer, 0);
        settle();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(11, list.getCount() - header);
    }

    /** From the list only the close icon shows on the type page; tapping it leaves the page. */
    @Test public void closeIconLeavesTheTypePage() throws Exception {
        Landlord.login();
        ListView list = list(tab());
        tap(list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.tv_add_type));
        MinsuTypeActivity type = Landlord.next(host, MinsuTypeActivity.class);
        settle();
        tap(type.findViewById(R.id.iv_close));
        // Tapping the close icon finishes the type page directly, without waiting for the network.
        assertTrue(type.isFinishing());
    }

    /** No house types come back: saving on the empty type page sends nothing and does not crash. */
    @Test public void savesNothingWithoutTypes() throws Exception {
        Landlord.login();
        // Emptying the "houseTypes" table makes the type page load with no rows to pick.
        server.store().table("houseTypes").clear();
        ListView list = list(tab());
        tap(list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.tv_add_type));
        MinsuTypeActivity type = Landlord.next(host, MinsuTypeActivity.class);
        settle();
        tap(type.findViewById(R.id.fl_save));
        settle();
        // An empty pick must not send any updateHouse request.
        assertEquals(0, server.requests("houseAdmin/updateHouse").size());
    }

    /** The landlord's six houses are listed; a long press cancels the offline one, which leaves the list. */
    @Test public void listsHousesAndCancelsOne() throws Exception {
        Landlord.login();
        ListView list = list(tab());
        int header = list.getHeaderViewsCount();
        assertEquals(6, list.getCount() - header);
        // The first data row is the offline house, whose name and status text are checked below.
        View offline = list.getChildAt(header);
        assertEquals("已下线的东城小院", ((TextView) offline.findViewById(R.id.tv_house_name)).getText().toString());
        assertEquals("已下线", ((TextView) offline.findViewById(R.id.tv_house_status)).getText().toString());
        list.getOnItemLongClickListener().onItemLongClick(list, offline, header, 0);
        // The long press opens a confirm dialog, and its positive button sends the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        settle();
        // House 1006 is stored with PublishState 4. The list drops it, going from 6 rows to 5.
        assertEquals(4, server.store().find("houses", "HouseId", 1006).getIntValue("PublishState"));
        assertEquals(5, list.getCount() - header);
    }
}
